// 服务器 API 替身: 配置的一节, 路径以 . 分隔; 数字键按字符串查找
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ConfigurationSection {
    protected Map<?, ?> map;

    public ConfigurationSection(Map<?, ?> map) {
        this.map = map;
    }

    public Object get(String path) {
        Object o = map;
        for (String key : path.split("\\.")) {
            if (!(o instanceof Map))
                return null;
            Object next = null;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet())
                if (String.valueOf(e.getKey()).equals(key))
                    next = e.getValue();
            o = next;
        }
        return o;
    }

    /**
     * Ignores deep; in Bukkit, true also lists nested keys as dotted paths.
     */
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        for (Object key : map.keySet())
            keys.add(String.valueOf(key));
        return keys;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public String getString(String path) {
        Object o = get(path);
        return o == null ? null : String.valueOf(o);
    }

    public int getInt(String path) {
        Object o = get(path);
        return o instanceof Number ? ((Number) o).intValue() : 0;
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object o = get(path);
        if (o instanceof List)
            for (Object e : (List<?>) o)
                list.add(String.valueOf(e));
        return list;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object o = get(path);
        return o instanceof Map ? new ConfigurationSection((Map<?, ?>) o) : null;
    }

    /**
     * Throws on a missing or unknown type, while Bukkit's getItemStack returns only a loaded
     * ItemStack, else a default or null.
     */
    public ItemStack getItemStack(String path) {//按服务器的物品格式: type, meta 下的 display-name 与 lore
        ConfigurationSection s = getConfigurationSection(path);
        if (s == null)
            return null;
        ItemStack item = new ItemStack(Material.valueOf(s.getString("type")));
        if (s.get("meta") != null)
            item.setItemMeta(new ItemMeta(s.getString("meta.display-name"),
                    s.get("meta.lore") == null ? null : s.getStringList("meta.lore")));
        return item;
    }
}
