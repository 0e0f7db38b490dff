// 服务器 API 替身: 插件播放的音效
package org.bukkit;

public enum Sound {
    ANVIL_USE
}
