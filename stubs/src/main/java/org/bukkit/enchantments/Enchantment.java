// Stand-in: the enchantments the plug-in uses, known by their Bukkit names.
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

public class Enchantment {

    private static final Map<String, Enchantment> BY_NAME = new HashMap<>();

    /**
     * Only LUCK exists here, so every other Bukkit name gives null.
     */
    public static final Enchantment LUCK = new Enchantment("LUCK");

    private final String name;

    private Enchantment(String name) {
        this.name = name;
        BY_NAME.put(name, this);
    }

    public String getName() {
        return name;
    }

    public static Enchantment getByName(String name) {
        return BY_NAME.get(name);
    }
}
