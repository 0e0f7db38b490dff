// 服务器 API 替身: 方块; 熔炉方块带有熔炉状态
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
    private final Material type;
    private final Location location;
    private final Furnace state;

    public Block(Material type, Location location) {
        this.type = type;
        this.location = location;
        state = type == Material.FURNACE ? new Furnace(this) : null;
    }

    public int getTypeId() {
        return type.getId();
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    /**
     * Null for non-furnace blocks; Bukkit gives every block a state.
     */
    public Furnace getState() {
        return state;
    }
}
