// 服务器 API 替身: 一组物品, 含种类、数量、附魔等级与名字和 Lore
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Unlike Bukkit's ItemStack, there is no equals, so stacks compare by identity.
 */
public class ItemStack {
    private final Material type;
    private int amount = 1;
    private ItemMeta meta;
    private final Map<Enchantment, Integer> enchantments = new HashMap<>();

    public ItemStack(Material type) {
        this.type = type;
    }

    public ItemStack(int typeId) {
        this(Material.getMaterial(typeId));
    }

    public Material getType() {
        return type;
    }

    public int getTypeId() {
        return type.getId();
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public boolean hasItemMeta() {
        return meta != null;
    }

    /**
     * Gives meta even for AIR, where Bukkit gives null.
     */
    public ItemMeta getItemMeta() {//返回副本, 没有时返回空的
        return meta == null ? new ItemMeta(null, null) : new ItemMeta(meta.getDisplayName(), meta.getLore());
    }

    public void setItemMeta(ItemMeta meta) {
        this.meta = meta;
    }

    public int getEnchantmentLevel(Enchantment enchantment) {
        return enchantments.getOrDefault(enchantment, 0);
    }

    public void addUnsafeEnchantment(Enchantment enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    public void removeEnchantment(Enchantment enchantment) {
        enchantments.remove(enchantment);
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type);
        copy.amount = amount;
        copy.meta = meta == null ? null : getItemMeta();
        copy.enchantments.putAll(enchantments);
        return copy;
    }

    @Override
    public String toString() {//种类 数量 {附魔id=等级} 名字 [Lore]
        return type + " x" + amount + (enchantments.isEmpty() ? "" : " " + enchantments)
                + (meta == null ? "" : " " + meta.getDisplayName() + " " + meta.getLore());
    }
}
