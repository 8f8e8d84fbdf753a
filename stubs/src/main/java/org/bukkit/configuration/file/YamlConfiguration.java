// Stand-in: a configuration in YAML (snakeyaml), nested maps as sections, serializable objects as "==" maps.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.configuration.serialization.ConfigurationSerialization;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {

    @Override
    public String saveToString() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        options.setIndent(2);
        options.setAllowUnicode(true);
        String dump = new Yaml(options).dump(toYaml(this));
        return dump.equals("{}\n") ? "" : dump;
    }

    @Override
    public void loadFromString(String contents) throws InvalidConfigurationException {
        // Comments in the text are lost here, while Bukkit keeps at least the leading header for
        // the next save.
        map.clear();
        try {
            Object input = new Yaml(new SafeConstructor(new LoaderOptions())).load(contents);
            if (input == null)
                return;
            if (!(input instanceof Map))
                throw new InvalidConfigurationException("Top level is not a Map.");
            load((Map<?, ?>) input, this);
        } catch (YAMLException | IllegalArgumentException e) {
            throw new InvalidConfigurationException(e);
        }
    }

    private static void load(Map<?, ?> input, ConfigurationSection section) {
        for (Map.Entry<?, ?> entry : input.entrySet()) {
            String key = String.valueOf(entry.getKey());
            Object value = entry.getValue();
            if (value instanceof Map && !((Map<?, ?>) value).containsKey(ConfigurationSerialization.SERIALIZED_TYPE_KEY))
                load((Map<?, ?>) value, section.createSection(key));
            else
                section.set(key, fromYaml(value));
        }
    }

    private static Object fromYaml(Object value) {
        if (value instanceof Map) {
            Map<String, Object> result = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet())
                result.put(String.valueOf(entry.getKey()), fromYaml(entry.getValue()));
            return result.containsKey(ConfigurationSerialization.SERIALIZED_TYPE_KEY) ? ConfigurationSerialization.deserializeObject(result) : result;
        }
        if (value instanceof List) {
            List<Object> result = new ArrayList<>();
            for (Object element : (List<?>) value)
                result.add(fromYaml(element));
            return result;
        }
        return value;
    }

    private static Object toYaml(Object value) {
        if (value instanceof ConfigurationSection) {
            ConfigurationSection section = (ConfigurationSection) value;
            Map<String, Object> result = new LinkedHashMap<>();
            for (String key : section.getKeys(false))
                result.put(key, toYaml(section.get(key)));
            return result;
        }
        if (value instanceof ConfigurationSerializable) {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put(ConfigurationSerialization.SERIALIZED_TYPE_KEY, ConfigurationSerialization.getAlias(((ConfigurationSerializable) value).getClass()));
            for (Map.Entry<String, Object> entry : ((ConfigurationSerializable) value).serialize().entrySet())
                result.put(entry.getKey(), toYaml(entry.getValue()));
            return result;
        }
        if (value instanceof Map) {
            Map<Object, Object> result = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet())
                result.put(entry.getKey(), toYaml(entry.getValue()));
            return result;
        }
        if (value instanceof List) {
            List<Object> result = new ArrayList<>();
            for (Object element : (List<?>) value)
                result.add(toYaml(element));
            return result;
        }
        return value;
    }

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(file);
        } catch (FileNotFoundException ignored) {
        } catch (IOException | InvalidConfigurationException e) {
            Bukkit.getLogger().log(Level.SEVERE, "Cannot load " + file, e);
        }
        return config;
    }
}
