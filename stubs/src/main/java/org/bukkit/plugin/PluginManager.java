// 服务器 API 替身: 记下监听器中带 @EventHandler 的方法, 按参数类型把事件交给它们
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final Map<Method, Listener> handlers = new LinkedHashMap<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        // Keyed by method, so a later listener of the same class replaces the earlier one; Bukkit
        // keeps both.
        for (Method m : listener.getClass().getMethods())
            if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1)
                handlers.put(m, listener);
    }

    public void callEvent(Object event) {
        for (Map.Entry<Method, Listener> h : handlers.entrySet())
            if (h.getKey().getParameterTypes()[0].isInstance(event)) {
                try {
                    h.getKey().invoke(h.getValue(), event);
                } catch (ReflectiveOperationException e) {//与服务器一样, 监听器出错只打印
                    e.printStackTrace();
                }
            }
    }
}
