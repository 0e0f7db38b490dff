// 服务器 API 替身: 熔炉配方
package org.bukkit.inventory;

import org.bukkit.Material;

public class FurnaceRecipe {
    private final ItemStack result;
    private Material input;

    public FurnaceRecipe(ItemStack result, Material source) {
        this.result = result;
        this.input = source;
    }

    public FurnaceRecipe setInput(Material input) {
        this.input = input;
        return this;
    }

    /**
     * Bukkit's getInput gives an ItemStack, not a Material.
     */
    public Material getInput() {
        return input;
    }

    public ItemStack getResult() {
        return result.clone();
    }
}
