/*
 * Loads the translated texts of the configured language from a YAML file in the languages folder,
 * and lists the languages that folder offers. The constructor loads first and then publishes
 * itself in the static field. load can run again after the language changes: it empties the map
 * and refills it. Lookups fall back to the caller's default text when a key is missing.
 */
package com.telvador.EpicCurrency.base.translations;

import com.telvador.EpicCurrency.base.TelvadorPlugin;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * Reads languages/<Language>.yml of the data folder: flat "key: text" entries, keys not nested.
 * Terms read through the last one constructed.
 */
public class TranslationManager {

    /**
     * Set only at the end of construction, so it never points to a manager whose first load has
     * not run.
     */
    static TranslationManager current;

    private final TelvadorPlugin<?> plugin;
    private final Map<String, String> translations = new HashMap<>();

    public TranslationManager(TelvadorPlugin<?> plugin) {
        this.plugin = plugin;
        load();
        current = this;
    }

    public void load() {
        // Cleared first, so a missing file leaves the map empty and every lookup then returns its
        // default text.
        translations.clear();
        File file = new File(getFolder(), plugin.getConfigHandler().getLanguage() + ".yml");
        if (!file.exists()) {
            return;
        }
        try (InputStream input = new FileInputStream(file)) {
            // An empty file loads as null, which the next check skips.
            Map<?, ?> map = new Yaml().load(input);
            if (map != null) {
                // String.valueOf turns non-string keys and values, such as numbers or booleans,
                // into text.
                map.forEach((key, text) -> translations.put(String.valueOf(key), String.valueOf(text)));
            }
        } catch (IOException e) {
            // The error is printed, not rethrown, so construction still completes.
            e.printStackTrace();
        }
    }

    String get(String key, String text) {
        return translations.getOrDefault(key, text);
    }

    public List<String> getLanguages() {
        List<String> languages = new ArrayList<>();
        languages.add("English");
        // list returns null when the folder doesn't exist, hence the check below.
        String[] files = getFolder().list((folder, name) -> name.endsWith(".yml"));
        if (files != null) {
            // Sorted so the order is stable; LanguagePane cycles through it by index.
            Arrays.sort(files);
            for (String name : files) {
                // Drops the four characters of ".yml", e.g. "French.yml" gives "French".
                String language = name.substring(0, name.length() - 4);
                // English always comes first, and an English.yml file is not listed a second time.
                if (!languages.contains(language)) {
                    languages.add(language);
                }
            }
        }
        return languages;
    }

    private File getFolder() {
        return new File(plugin.getPluginFolder(), "languages");
    }
}
