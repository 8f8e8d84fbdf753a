// Stand-in: a configuration section held in memory, its keys in insertion order.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.inventory.ItemStack;

public class MemorySection implements ConfigurationSection {

    protected final Map<String, Object> map = new LinkedHashMap<>();

    protected MemorySection() {
    }

    @Override
    public Set<String> getKeys(boolean deep) {
        // The deep flag is ignored: only this section's own keys come back, where Bukkit with true
        // also lists nested paths.
        Set<String> keys = new LinkedHashSet<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            keys.add(entry.getKey());
        }
        return keys;
    }

    public boolean contains(String path) {
        return get(path) != null;
    }

    @Override
    public Object get(String path) {
        // No defaults are consulted, so a missing path is null, where Bukkit falls back to default
        // values set on the root.
        int dot = path.indexOf('.');
        if (dot < 0)
            return map.get(path);
        ConfigurationSection section = getConfigurationSection(path.substring(0, dot));
        return section == null ? null : section.get(path.substring(dot + 1));
    }

    @Override
    public void set(String path, Object value) {
        int dot = path.indexOf('.');
        if (dot < 0) {
            if (value == null)
                map.remove(path);
            else
                map.put(path, value);
            return;
        }
        String key = path.substring(0, dot);
        ConfigurationSection section = getConfigurationSection(key);
        if (section == null) {
            if (value == null)
                return;
            section = createSection(key);
        }
        section.set(path.substring(dot + 1), value);
    }

    @Override
    public ConfigurationSection createSection(String path) {
        ConfigurationSection section = new MemorySection();
        set(path, section);
        return section;
    }

    public String getString(String path) {
        Object val = get(path);
        return val != null ? val.toString() : null;
    }

    public double getDouble(String path) {
        Object val = get(path);
        return val instanceof Number ? ((Number) val).doubleValue() : 0;
    }

    public List<String> getStringList(String path) {
        Object val = get(path);
        List<String> result = new ArrayList<>();
        if (val instanceof List) {
            for (Object object : (List<?>) val) {
                if (object instanceof String || object instanceof Number || object instanceof Boolean || object instanceof Character)
                    result.add(String.valueOf(object));
            }
        }
        return result;
    }

    public ItemStack getItemStack(String path) {
        Object val = get(path);
        return val instanceof ItemStack ? (ItemStack) val : null;
    }

    public boolean isConfigurationSection(String path) {
        return get(path) instanceof ConfigurationSection;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object val = get(path);
        return val instanceof ConfigurationSection ? (ConfigurationSection) val : null;
    }
}
