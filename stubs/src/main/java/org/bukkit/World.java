// 服务器 API 替身: 世界, 掉落物品时在控制台打印
package org.bukkit;

import org.bukkit.inventory.ItemStack;

public class World {
    public void dropItem(Location location, ItemStack item) {
        System.out.println("drop " + item);
    }
}
