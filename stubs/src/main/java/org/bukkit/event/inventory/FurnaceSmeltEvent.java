// 服务器 API 替身: 熔炉烧好一件物品
package org.bukkit.event.inventory;

import org.bukkit.block.Block;
import org.bukkit.event.block.BlockEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Unlike Bukkit's FurnaceSmeltEvent, this cannot be cancelled.
 */
public class FurnaceSmeltEvent extends BlockEvent {
    private final ItemStack source;
    private ItemStack result;

    public FurnaceSmeltEvent(Block furnace, ItemStack source, ItemStack result) {
        super(furnace);
        this.source = source;
        this.result = result;
    }

    public ItemStack getSource() {
        return source;
    }

    public ItemStack getResult() {
        return result;
    }

    public void setResult(ItemStack result) {
        this.result = result;
    }
}
