/*
 * Wraps one YAML file of the plugin folder together with its loaded Bukkit configuration, which
 * stays in memory until save writes it back. The path is fixed at construction from the type and
 * the name. A file that doesn't exist yet starts as an empty configuration, and create only makes
 * the file and its folders.
 */
package com.telvador.EpicCurrency.base.utils;

import com.telvador.EpicCurrency.base.TelvadorPlugin;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * A YAML file of the data folder: config.yml, currency/<name>.yml or bank/<name>.yml, with spaces
 * in the name as underscores.
 */
public class EpicFile {

    public enum FileType {
        CONFIG, CURRENCY, BANK
    }

    private final File file;
    private final FileConfiguration configuration;

    public EpicFile(TelvadorPlugin<?> plugin, FileType type) {
        // Only CONFIG can pass no name; for the other types the name is dereferenced and must not
        // be null.
        this(plugin, type, null);
    }

    public EpicFile(TelvadorPlugin<?> plugin, FileType type, String name) {
        String path = type == FileType.CONFIG ? "config"
                : type.name().toLowerCase() + "/" + name.replace(" ", "_");
        file = new File(plugin.getPluginFolder(), path + ".yml");
        configuration = file.exists() ? YamlConfiguration.loadConfiguration(file) : new YamlConfiguration();
    }

    public boolean exists() {
        return file.exists();
    }

    public void create() {
        try {
            // Makes the currency or bank folder first, so that createNewFile has a parent to
            // create the file in.
            file.getParentFile().mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public FileConfiguration getConfiguration() {
        return configuration;
    }

    public void set(String path, Object value) {
        configuration.set(path, value);
    }

    public void save() {
        try {
            // Errors are only printed, so callers can't tell whether the write succeeded.
            configuration.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
