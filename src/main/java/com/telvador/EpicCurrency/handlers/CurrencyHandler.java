/*
 * Keeps currencies in memory and one YAML file per currency in the data folder's currency
 * directory. The constructor creates that folder and loads every file with a currency section,
 * reading name, item, prefix and suffix, with maxStack defaulting to 100000.0 and vaultValue to
 * 1.0. Saving writes the same fields back. BankHandler links bank entries through
 * getCurrencyByName, so currencies have to be loaded before banks. Deletion and lookup compare
 * names after colour stripping.
 */
package com.telvador.EpicCurrency.handlers;

import com.telvador.EpicCurrency.EpicCurrency;
import com.telvador.EpicCurrency.base.utils.EpicFile;
import com.telvador.EpicCurrency.base.visual.Text;
import com.telvador.EpicCurrency.storage.Currency;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class CurrencyHandler extends Handler<Currency> {

    /**
     * load() replaces this list with a new one, so earlier references from getCurrencies() go
     * stale after a reload.
     */
    private List<Currency> currencies = new ArrayList<>();
    private final EpicCurrency plugin;

    public CurrencyHandler(EpicCurrency plugin) {
        super(plugin);

        this.plugin = plugin;

        // The trailing slash is needed because file paths are built by appending the name and
        // ".yml".
        path = plugin.getInstance().getDataFolder()+"/currency/";
        File folder = new File(path);
        if (!folder.exists())
            folder.mkdirs();

        load();
    }


    /**
     * "Gold Coin" becomes Gold_Coin.yml; currencies whose names normalise the same way leave
     * memory, and the result is false when the file is absent.
     */
    public boolean delete(String currency) {
        currency = currency.replace(" ", "_");
        currency = Text.color(currency);
        currency = Text.stripColor(currency);

        File file = new File(path+currency+".yml");
        String fileName = currency;
        currencies.removeIf(c -> Text.stripColor(Text.color(c.getName().replace(" ", "_"))).equals(fileName));
        return file.delete();
    }

    /**
     * Removes this exact currency from memory and deletes the file named by the same
     * space-to-underscore rule.
     */
    public boolean delete(Currency currency) {
        String c = currency.getName().replace(" ", "_");
        c = Text.color(c);
        c = Text.stripColor(c);

        File file = new File(path+c+".yml");
        currencies.remove(currency);
        return file.delete();
    }


    /**
     * Memory only; it reaches disk when a save method is called.
     */
    public void addCurrency(Currency currency) {
        currencies.add(currency);
    }

    @Override
    public boolean load() {
        // A fresh list keeps a reload from duplicating currencies.
        currencies = new ArrayList<>();

        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        } else {
            File[] currencyFiles = file.listFiles();
            for (File currencyFile : currencyFiles) {
                load(currencyFile);
            }
        }

        return false;
    }

    @Override
    public boolean load(File file) {
        if (file.exists()) {
            FileConfiguration currencyFile = YamlConfiguration.loadConfiguration(file);
            if (currencyFile.getConfigurationSection("currency") != null) {
                // Each file yields a new Currency tied to the plugin, filled from the keys under
                // currency.
                Currency currency = new Currency(plugin);
                currency.setName(currencyFile.getString("currency.name"));
                currency.setItem(currencyFile.getItemStack("currency.item"));
                currency.setPrefix(currencyFile.getString("currency.prefix"));
                currency.setSuffix(currencyFile.getString("currency.suffix"));

                // Files without these keys still load, taking a max stack of 100000.0 and a vault
                // value of 1.0.
                if (currencyFile.contains("currency.maxStack"))
                    currency.setMaxStack(currencyFile.getDouble("currency.maxStack"));
                else
                    currency.setMaxStack(100000.0);
                if (currencyFile.contains("currency.vaultValue"))
                    currency.setVaultValue(currencyFile.getDouble("currency.vaultValue"));
                else
                    currency.setVaultValue(1.0);
                // Files without a currency section are skipped and load(File) returns false for
                // them.
                currencies.add(currency);
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean save() {
        // Saving with isItemEdit set to true overwrites each existing file.
        for (Currency obj : currencies) {
            save(obj, true);
        }

        return true;
    }

    @Override
    public boolean save(Currency currency, boolean isItemEdit) {
        String name = Text.stripColor(Text.color(currency.getName()));
        EpicFile file = new EpicFile(plugin, EpicFile.FileType.CURRENCY, name);

        // With isItemEdit false, an existing file makes this return false untouched, so a new
        // currency cannot replace one of the same stripped name.
        if (!file.exists()) {
            file.create();
        } else {
            if (!isItemEdit)
                return false;
        }

        // A fresh currency section is created before the fields are set.
        file.getConfiguration().createSection("currency");

        file.set("currency.name", currency.getName());
        file.set("currency.prefix", currency.getPrefix());
        file.set("currency.suffix", currency.getSuffix());
        // The item is stored as a serialised ItemStack and read back with getItemStack in
        // load(File).
        file.set("currency.item", currency.getItem());
        file.set("currency.maxStack", currency.getMaxStack());
        file.set("currency.vaultValue", currency.getVaultValue());

        file.save();

        return true;
    }

    public Currency getCurrencyByName(String input) {
        for (Currency currency : currencies) {
            // Case-insensitive match on the colour-stripped name; unlike bank lookup there is no
            // underscore handling, so "Gold_Coin" does not find "Gold Coin".
            String name = Text.stripColor(Text.color(currency.getName()));
            if (name.equalsIgnoreCase(input))
                return currency;
        }
        return null;
    }

    /**
     * Returns the live list; callers' changes affect what save() writes.
     */
    public List<Currency> getCurrencies() {
        return currencies;
    }
}
