// Stand-in: the materials EpicCurrency names plus common items, so a material picker has several pages.
package org.bukkit;

import java.util.Locale;

public enum Material {
    AIR,
    ANVIL,
    APPLE,
    ARROW,
    BLACK_STAINED_GLASS_PANE,
    BLAZE_ROD,
    BLUE_STAINED_GLASS_PANE,
    BONE,
    BOOK,
    BREAD,
    BRICK,
    BRICKS,
    BUCKET(16),
    CARROT,
    CHAIN_COMMAND_BLOCK,
    CHARCOAL,
    CHEST,
    CLAY_BALL,
    CLOCK,
    COAL,
    COAL_BLOCK,
    COBBLESTONE,
    COMMAND_BLOCK,
    COMPASS,
    DANDELION,
    DIAMOND,
    DIAMOND_BLOCK,
    DIAMOND_SWORD(1),
    DIRT,
    EGG(16),
    EMERALD,
    EMERALD_BLOCK,
    ENCHANTED_BOOK(1),
    ENDER_CHEST,
    ENDER_PEARL(16),
    EXPERIENCE_BOTTLE,
    FEATHER,
    FLINT,
    GHAST_TEAR,
    GLASS,
    GOLDEN_APPLE,
    GOLD_BLOCK,
    GOLD_INGOT,
    GOLD_NUGGET,
    GRASS_BLOCK,
    GRAVEL,
    GRAY_STAINED_GLASS_PANE,
    HEART_OF_THE_SEA,
    IRON_BLOCK,
    IRON_INGOT,
    IRON_NUGGET,
    LAPIS_BLOCK,
    LAPIS_LAZULI,
    LEATHER,
    NAME_TAG,
    NETHERITE_INGOT,
    NETHER_STAR,
    OAK_BUTTON,
    OAK_LOG,
    OAK_PLANKS,
    OAK_SIGN(16),
    PAPER,
    POPPY,
    PRISMARINE_SHARD,
    QUARTZ,
    REDSTONE,
    REDSTONE_BLOCK,
    RED_STAINED_GLASS,
    SAND,
    SLIME_BALL,
    SNOWBALL(16),
    STONE,
    STONE_BUTTON,
    STRING,
    SUGAR,
    SUNFLOWER,
    TOTEM_OF_UNDYING(1),
    WHEAT,
    WHITE_WOOL,
    WRITABLE_BOOK(1);

    private final int maxStack;

    Material() {
        this(64);
    }

    Material(int maxStack) {
        this.maxStack = maxStack;
    }

    public int getMaxStackSize() {
        return maxStack;
    }

    /**
     * Only AIR is not an item here; Bukkit also answers false for blocks that have no item form.
     */
    public boolean isItem() {
        return this != AIR;
    }

    public boolean isAir() {
        return this == AIR;
    }

    /**
     * Spaces become underscores, but other non-word characters are kept, where Bukkit removes
     * them.
     */
    public static Material matchMaterial(String name) {
        String filtered = name.toUpperCase(Locale.ENGLISH);
        if (filtered.startsWith("MINECRAFT:"))
            filtered = filtered.substring("MINECRAFT:".length());
        filtered = filtered.replaceAll("\\s+", "_");
        for (Material material : values()) {
            if (material.name().equals(filtered))
                return material;
        }
        return null;
    }
}
