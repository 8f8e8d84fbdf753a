/*
 * Builds an item stack through chained steps, each editing the meta of a private stack and
 * returning the builder. Both constructors and build clone the stack, so neither the caller's
 * stack nor one already built changes with later steps.
 */
package com.telvador.EpicCurrency.base.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemBuilder {

    private final ItemStack item;

    public ItemBuilder(XMaterial material) {
        // get() throws when the running server has no material of that name.
        this.item = new ItemStack(material.getBukkitMaterial().get());
    }

    public ItemBuilder(ItemStack item) {
        this.item = item.clone();
    }

    public ItemBuilder name(String name) {
        return meta(meta -> meta.setDisplayName(name));
    }

    public ItemBuilder lore(String... lines) {
        // Replaces the whole lore with exactly these lines.
        return meta(meta -> meta.setLore(new ArrayList<>(Arrays.asList(lines))));
    }

    public ItemBuilder appendLore(String... lines) {
        return meta(meta -> {
            // Keeps any existing lines and adds the new ones after them.
            List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
            lore.addAll(Arrays.asList(lines));
            meta.setLore(lore);
        });
    }

    /**
     * Adds it whatever the material, e.g. Enchantment.LUCK for a glow.
     */
    public ItemBuilder addEnchantment(Enchantment enchantment, int level) {
        // true lets the level go past the enchantment's normal maximum.
        return meta(meta -> meta.addEnchant(enchantment, level, true));
    }

    public ItemStack build() {
        return item.clone();
    }

    private ItemBuilder meta(Consumer<ItemMeta> change) {
        // getItemMeta hands back a copy, so the changed meta must be set back on the stack for it
        // to take effect.
        ItemMeta meta = item.getItemMeta();
        change.accept(meta);
        item.setItemMeta(meta);
        return this;
    }
}
