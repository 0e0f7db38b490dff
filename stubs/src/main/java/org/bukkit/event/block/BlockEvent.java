// 服务器 API 替身: 与方块有关的事件
package org.bukkit.event.block;

import org.bukkit.block.Block;

/**
 * Unlike Bukkit's, extends no Event.
 */
public class BlockEvent {
    private final Block block;

    public BlockEvent(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }
}
