/*
 * Names a material by string and resolves the Bukkit material only on request, so a constant can
 * exist even when the running server lacks that name. Besides the fixed constants, instances are
 * made from the server's own materials by matching a name, by reading an item, or by listing every
 * item material. equals is not overridden, so two instances of the same name are distinct objects;
 * compare them through name().
 */
package com.telvador.EpicCurrency.base.utils;

import java.util.Arrays;
import java.util.Optional;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * A material by name, so that every material of the running server has one.
 */
public final class XMaterial {
    /**
     * Fixed names for the materials the menus use; getBukkitMaterial is empty for any name the
     * server doesn't know.
     */
    public static final XMaterial CHEST = new XMaterial("CHEST");
    public static final XMaterial DIAMOND = new XMaterial("DIAMOND");
    public static final XMaterial ENDER_CHEST = new XMaterial("ENDER_CHEST");
    public static final XMaterial NAME_TAG = new XMaterial("NAME_TAG");
    public static final XMaterial ANVIL = new XMaterial("ANVIL");
    public static final XMaterial PAPER = new XMaterial("PAPER");
    public static final XMaterial OAK_SIGN = new XMaterial("OAK_SIGN");
    public static final XMaterial OAK_BUTTON = new XMaterial("OAK_BUTTON");
    public static final XMaterial STONE_BUTTON = new XMaterial("STONE_BUTTON");
    public static final XMaterial COMMAND_BLOCK = new XMaterial("COMMAND_BLOCK");
    public static final XMaterial CHAIN_COMMAND_BLOCK = new XMaterial("CHAIN_COMMAND_BLOCK");
    public static final XMaterial DIAMOND_BLOCK = new XMaterial("DIAMOND_BLOCK");
    public static final XMaterial EMERALD_BLOCK = new XMaterial("EMERALD_BLOCK");
    public static final XMaterial REDSTONE_BLOCK = new XMaterial("REDSTONE_BLOCK");
    public static final XMaterial RED_STAINED_GLASS = new XMaterial("RED_STAINED_GLASS");
    public static final XMaterial GRAY_STAINED_GLASS_PANE = new XMaterial("GRAY_STAINED_GLASS_PANE");
    public static final XMaterial BLUE_STAINED_GLASS_PANE = new XMaterial("BLUE_STAINED_GLASS_PANE");
    public static final XMaterial BLACK_STAINED_GLASS_PANE = new XMaterial("BLACK_STAINED_GLASS_PANE");
    public static final XMaterial ARROW = new XMaterial("ARROW");
    public static final XMaterial COMPASS = new XMaterial("COMPASS");
    public static final XMaterial BOOK = new XMaterial("BOOK");

    private final String name;

    private XMaterial(String name) {
        this.name = name;
    }

    public static Optional<XMaterial> from(String name) {
        // A null or unmatched name gives an empty Optional; a match stores the canonical material
        // name, so "diamond" gives "DIAMOND".
        return Optional.ofNullable(name).map(Material::matchMaterial).map(material -> new XMaterial(material.name()));
    }

    public static XMaterial fromItem(ItemStack item) {
        // A null item gives null rather than an empty Optional.
        return item == null ? null : new XMaterial(item.getType().name());
    }

    /**
     * Every item material of the running server, air excluded.
     */
    public static XMaterial[] values() {
        // Keeps only materials that exist as items and are not air, so blocks without an item form
        // are left out; each call makes new instances.
        return Arrays.stream(Material.values())
                .filter(material -> material.isItem() && !material.isAir())
                .map(material -> new XMaterial(material.name()))
                .toArray(XMaterial[]::new);
    }

    public Optional<Material> getBukkitMaterial() {
        // Resolved again on every call, and empty when the server has no such material.
        return Optional.ofNullable(Material.matchMaterial(name));
    }

    public String name() {
        return name;
    }

    @Override
    public String toString() {
        // Returns the raw name, which is what getEnumName falls back on, so DIAMOND_BLOCK shows as
        // "Diamond Block".
        return name;
    }
}
