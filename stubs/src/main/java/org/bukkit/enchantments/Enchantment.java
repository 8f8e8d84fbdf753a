// Stand-in: a few enchantments, known by their Bukkit names.
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

public class Enchantment {

    private static final Map<String, Enchantment> BY_NAME = new HashMap<>();

    public static final Enchantment DAMAGE_ALL = new Enchantment("DAMAGE_ALL", 5);
    public static final Enchantment DIG_SPEED = new Enchantment("DIG_SPEED", 5);
    public static final Enchantment DURABILITY = new Enchantment("DURABILITY", 3);
    public static final Enchantment LOOT_BONUS_BLOCKS = new Enchantment("LOOT_BONUS_BLOCKS", 3);
    public static final Enchantment LUCK = new Enchantment("LUCK", 3);
    public static final Enchantment MENDING = new Enchantment("MENDING", 1);
    public static final Enchantment SILK_TOUCH = new Enchantment("SILK_TOUCH", 1);

    private final String name;
    private final int maxLevel;

    private Enchantment(String name, int maxLevel) {
        this.name = name;
        this.maxLevel = maxLevel;
        BY_NAME.put(name, this);
    }

    public String getName() {
        return name;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public int getStartLevel() {
        return 1;
    }

    public static Enchantment getByName(String name) {
        return BY_NAME.get(name);
    }

    @Override
    public String toString() {
        return "Enchantment[" + name + "]";
    }
}
