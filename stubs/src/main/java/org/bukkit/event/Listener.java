// 服务器 API 替身: 事件监听器
package org.bukkit.event;

public interface Listener {
}
