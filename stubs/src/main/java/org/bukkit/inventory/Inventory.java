// 服务器 API 替身: 物品栏; 玩家的按格子存放, 熔炉的第 0 格为原料, 第 1 格为燃料
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class Inventory {
    public final List<ItemStack> items = new ArrayList<>();
    private final List<Player> viewers = new ArrayList<>();

    /**
     * Always appends; Bukkit's fills partial stacks and returns leftovers.
     */
    public void addItem(ItemStack item) {
        items.add(item);
    }

    public List<Player> getViewers() {
        return viewers;
    }

    public ItemStack getSmelting() {
        return items.get(0);
    }

    public ItemStack getFuel() {
        return items.get(1);
    }
}
