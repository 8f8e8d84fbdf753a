// Stand-in: a tree of values addressed by paths with '.' between the keys.
package org.bukkit.configuration;

import java.util.Set;

public interface ConfigurationSection {

    Set<String> getKeys(boolean deep);

    Object get(String path);

    void set(String path, Object value);

    ConfigurationSection createSection(String path);
}
