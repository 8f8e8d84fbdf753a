// Stand-in: turns a map carrying the "==" type key back into its ConfigurationSerializable object.
package org.bukkit.configuration.serialization;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import standin.StandInItemMeta;

public class ConfigurationSerialization {

    public static final String SERIALIZED_TYPE_KEY = "==";

    private static final Map<String, Class<?>> ALIASES = new HashMap<>();

    static {
        ALIASES.put("ItemMeta", StandInItemMeta.class);
    }

    public static String getAlias(Class<? extends ConfigurationSerializable> clazz) {
        for (Map.Entry<String, Class<?>> entry : ALIASES.entrySet()) {
            if (entry.getValue() == clazz)
                return entry.getKey();
        }
        return clazz.getName();
    }

    public static ConfigurationSerializable deserializeObject(Map<String, ?> args) {
        String alias = (String) args.get(SERIALIZED_TYPE_KEY);
        try {
            Class<?> clazz = ALIASES.containsKey(alias) ? ALIASES.get(alias) : Class.forName(alias);
            // Only a static deserialize(Map) is tried here; Bukkit also accepts a static
            // valueOf(Map) or a constructor taking a Map.
            return (ConfigurationSerializable) clazz.getMethod("deserialize", Map.class).invoke(null, args);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            throw new IllegalArgumentException("Cannot deserialize " + alias, e);
        }
    }
}
