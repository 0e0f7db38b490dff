// 服务器 API 替身: 熔炉的状态, 持有熔炉的物品栏
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

/**
 * A class built from a block here; Bukkit's Furnace is an interface.
 */
public class Furnace {
    private final Block block;
    private final Inventory inventory = new Inventory();

    public Furnace(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    public Inventory getInventory() {
        return inventory;
    }
}
