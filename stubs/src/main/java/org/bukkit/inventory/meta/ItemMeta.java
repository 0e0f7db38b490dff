// 服务器 API 替身: 物品的名字与 Lore, 两者都相同时相等
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ItemMeta {
    /**
     * Fixed once built; Bukkit's ItemMeta has setDisplayName.
     */
    private final String displayName;
    private List<String> lore;

    public ItemMeta(String displayName, List<String> lore) {
        this.displayName = displayName;
        setLore(lore);
    }

    public String getDisplayName() {
        return displayName;
    }

    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemMeta && Objects.equals(displayName, ((ItemMeta) o).displayName)
                && Objects.equals(lore, ((ItemMeta) o).lore);
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayName, lore);
    }
}
