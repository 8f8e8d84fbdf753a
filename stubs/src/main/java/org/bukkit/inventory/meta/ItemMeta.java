// Stand-in: an item's display name, lore and enchantments.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.enchantments.Enchantment;

public interface ItemMeta extends Cloneable, ConfigurationSerializable {

    boolean hasDisplayName();

    String getDisplayName();

    void setDisplayName(String name);

    boolean hasLore();

    List<String> getLore();

    void setLore(List<String> lore);

    boolean hasEnchants();

    boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction);

    ItemMeta clone();
}
