// Stand-in: an amount of one material, with optional meta.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.inventory.meta.ItemMeta;

import standin.StandInItemMeta;

public class ItemStack implements Cloneable, ConfigurationSerializable {

    private Material type;
    private int amount;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getMaxStackSize() {
        return type.getMaxStackSize();
    }

    public boolean hasItemMeta() {
        return meta != null;
    }

    public ItemMeta getItemMeta() {
        if (meta != null)
            return meta.clone();
        return type.isAir() ? null : new StandInItemMeta();
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        if (itemMeta == null || (!itemMeta.hasDisplayName() && !itemMeta.hasLore() && !itemMeta.hasEnchants()))
            meta = null;
        else
            meta = itemMeta.clone();
        // Always true here; Bukkit returns false when the meta does not suit the material.
        return true;
    }

    public boolean isSimilar(ItemStack stack) {
        if (stack == null)
            return false;
        if (stack == this)
            return true;
        return type == stack.type && Objects.equals(meta, stack.meta);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof ItemStack))
            return false;
        ItemStack stack = (ItemStack) obj;
        return amount == stack.amount && isSimilar(stack);
    }

    @Override
    public ItemStack clone() {
        try {
            ItemStack stack = (ItemStack) super.clone();
            if (meta != null)
                stack.meta = meta.clone();
            return stack;
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }

    @Override
    public Map<String, Object> serialize() {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("type", type.name());
        if (amount != 1)
            result.put("amount", amount);
        if (meta != null)
            result.put("meta", meta);
        return result;
    }

    public static ItemStack deserialize(Map<String, Object> args) {
        Object amount = args.get("amount");
        // A missing or non-numeric amount gives 1 here; Bukkit casts any amount present to Number
        // and throws ClassCastException otherwise.
        ItemStack stack = new ItemStack(Material.valueOf((String) args.get("type")), amount instanceof Number ? ((Number) amount).intValue() : 1);
        if (args.get("meta") instanceof ItemMeta)
            stack.setItemMeta((ItemMeta) args.get("meta"));
        return stack;
    }
}
