/*
 * Gives subclasses read access to the plug-in's config through a FileConfiguration fetched once,
 * when the object is built. Reads go straight to that object, and each subclass decides how save
 * works.
 */
package com.telvador.EpicCurrency.base.config;

import com.telvador.EpicCurrency.base.TelvadorPlugin;
import com.telvador.EpicCurrency.base.utils.EpicFile;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * Reads the data folder's config.yml itself, so it can be built before the plug-in loads its
 * config.
 */
public abstract class Config {

    private final FileConfiguration configuration;

    public Config(TelvadorPlugin<?> plugin) {
        // The configuration object is fetched once here and kept for every later read.
        configuration = new EpicFile(plugin, EpicFile.FileType.CONFIG).getConfiguration();
    }

    public boolean contains(String path) {
        return configuration.contains(path);
    }

    public boolean containsSection(String path) {
        // Unlike contains, this is true only when the path holds a section, not a plain value.
        return configuration.isConfigurationSection(path);
    }

    public ConfigurationSection getSection(String path) {
        // Bukkit returns null when the path does not hold a section.
        return configuration.getConfigurationSection(path);
    }

    public String getString(String path) {
        return configuration.getString(path);
    }

    public abstract boolean save();
}
