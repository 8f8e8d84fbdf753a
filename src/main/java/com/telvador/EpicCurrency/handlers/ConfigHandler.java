/*
 * Holds the plugin's config values: command aliases, language and default currency. The
 * constructor seeds four default aliases, lays any entries under commands-alias over them, and
 * reads language (defaulting to English) and default-currency (defaulting to empty). It then saves
 * straight away, so a missing or partial config file is filled in with those values. Setters
 * change memory only, and save() writes everything and reloads the plugin config.
 */
package com.telvador.EpicCurrency.handlers;

import com.telvador.EpicCurrency.EpicCurrency;
import com.telvador.EpicCurrency.base.config.Config;
import com.telvador.EpicCurrency.base.utils.EpicFile;

import java.util.HashMap;
import java.util.Map;

public class ConfigHandler extends Config {

    private Map<String, String> alias;
    private String language;
    private String defaultCurrency;
    private EpicCurrency plugin;

    public ConfigHandler(EpicCurrency plugin) {
        super(plugin);
        this.plugin = plugin;
        // Defaults go in first so that entries from the file replace them, while keys not among
        // the defaults are added as well.
        alias = new HashMap<>();
        alias.put("bank", "ebank");
        alias.put("withdraw", "ewithdraw");
        alias.put("deposit", "edeposit");
        alias.put("pay", "epay");

        if (containsSection("commands-alias")){
            if (!getSection("commands-alias").getKeys(false).isEmpty()) {
                for (String key : getSection("commands-alias").getKeys(false)) {
                    alias.put(key, getString("commands-alias."+key));
                }
            }
        }

        if (contains("language")) {
            language = getString("language");
        } else {
            language = "English";
        }

        if (contains("default-currency")) {
            defaultCurrency = getString("default-currency");
        } else {
            defaultCurrency = "";
        }

        // Saving here writes the defaults out when the config file is new or lacks some keys.
        save();
    }

    @Override
    public boolean save() {
        EpicFile file = new EpicFile(plugin, EpicFile.FileType.CONFIG);
        if (!file.exists()) {
            file.create();
        }

        file.set("language", language);
        file.set("default-currency", defaultCurrency);

        // The commands-alias section is rebuilt from the map, which already holds every alias read
        // from the file.
        file.getConfiguration().createSection("commands-alias");
        for (String key : alias.keySet()) {
            file.set("commands-alias."+key, alias.get(key));
        }

        file.save();

        // The plugin is asked to reload its config after writing, so it sees the saved values.
        plugin.reloadConfig();

        return true;
    }

    public String getAlias(String command) {
        return alias.get(command);
    }

    /**
     * Memory only; CurrencySettingsView calls save() right after this so the change persists.
     */
    public void setAlias(String command, String alias) {
        this.alias.put(command, alias);
    }

    /**
     * Returns the live map; CurrencySettingsView iterates its keys to build one button per alias.
     */
    public Map<String, String> getAlias() {
        return alias;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }

    public void setDefaultCurrency(String defaultCurrency) {
        this.defaultCurrency = defaultCurrency;
    }

    public String getDefaultCurrency() {
        return defaultCurrency;
    }
}
