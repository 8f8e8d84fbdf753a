// Stand-in: a tree of values addressed by paths with '.' between the keys.
package org.bukkit.configuration;

import java.util.List;
import java.util.Set;

import org.bukkit.inventory.ItemStack;

public interface ConfigurationSection {

    Set<String> getKeys(boolean deep);

    boolean contains(String path);

    Object get(String path);

    void set(String path, Object value);

    ConfigurationSection createSection(String path);

    String getString(String path);

    int getInt(String path);

    double getDouble(String path);

    boolean getBoolean(String path);

    List<String> getStringList(String path);

    ItemStack getItemStack(String path);

    boolean isConfigurationSection(String path);

    ConfigurationSection getConfigurationSection(String path);
}
