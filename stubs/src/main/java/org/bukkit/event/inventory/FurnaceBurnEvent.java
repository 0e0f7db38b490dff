// 服务器 API 替身: 熔炉要烧燃料; 替身不认识任何燃料, 只有监听器设置后才燃烧
package org.bukkit.event.inventory;

import org.bukkit.block.Block;
import org.bukkit.event.block.BlockEvent;

public class FurnaceBurnEvent extends BlockEvent {
    /**
     * Starts false; Bukkit's starts true for the fuel.
     */
    private boolean burning;
    private int burnTime;

    public FurnaceBurnEvent(Block furnace) {
        super(furnace);
    }

    public boolean isBurning() {
        return burning;
    }

    public void setBurning(boolean burning) {
        this.burning = burning;
    }

    public void setBurnTime(int burnTime) {
        this.burnTime = burnTime;
    }
}
