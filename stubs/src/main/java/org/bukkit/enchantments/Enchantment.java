// 服务器 API 替身: 附魔, 同一数字 id 总是同一对象
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

public class Enchantment {
    private static final Map<Integer, Enchantment> byId = new HashMap<>();
    private final int id;

    private Enchantment(int id) {
        this.id = id;
    }

    /**
     * Never null, unlike Bukkit's for unknown ids.
     */
    public static Enchantment getById(int id) {
        return byId.computeIfAbsent(id, Enchantment::new);
    }

    @Override
    public String toString() {
        return String.valueOf(id);
    }
}
