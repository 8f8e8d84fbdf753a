/*
 * Keeps the in-memory list of banks and mirrors it to one YAML file per bank in the data folder's
 * bank directory. The constructor creates that folder and loads every file in it. A file counts
 * only if it has a bank section; an unknown icon falls back to a chest, and currencies are linked
 * by name through the currency handler, so that handler must already hold its currencies or those
 * names are skipped. Saving writes name, icon, permission and colour-stripped currency names, and
 * lookups and deletes compare normalised names.
 */
package com.telvador.EpicCurrency.handlers;

import com.telvador.EpicCurrency.EpicCurrency;
import com.telvador.EpicCurrency.base.utils.EpicFile;
import com.telvador.EpicCurrency.base.utils.XMaterial;
import com.telvador.EpicCurrency.base.visual.Text;
import com.telvador.EpicCurrency.storage.Bank;
import com.telvador.EpicCurrency.storage.Currency;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class BankHandler extends Handler<Bank> {

    /**
     * load() replaces this list with a new one, so a list taken from getBanks() before a reload no
     * longer tracks the handler.
     */
    private List<Bank> banks = new ArrayList<>();
    private final EpicCurrency plugin;

    public BankHandler(EpicCurrency plugin) {
        super(plugin);

        this.plugin = plugin;

        // The trailing slash matters because file paths are built by appending the name and ".yml"
        // directly.
        path = plugin.getInstance().getDataFolder()+"/bank/";
        File folder = new File(path);
        if (!folder.exists())
            folder.mkdirs();

        load();
    }


    /**
     * Spaces become underscores and colour is stripped, so "Gold Bank" maps to Gold_Bank.yml.
     * Banks whose names normalise the same way are dropped from memory, and the result is
     * File.delete's, false when no such file exists.
     */
    public boolean delete(String bank) {
        bank = bank.replace(" ", "_");
        bank = Text.color(bank);
        bank = Text.stripColor(bank);

        File file = new File(path+bank+".yml");
        String fileName = bank;
        banks.removeIf(b -> Text.stripColor(Text.color(b.getName().replace(" ", "_"))).equals(fileName));
        return file.delete();
    }

    /**
     * Removes this exact bank from memory and deletes the file named by the same normalisation as
     * delete(String).
     */
    public boolean delete(Bank bank) {
        String b = bank.getName().replace(" ", "_");
        b = Text.color(b);
        b = Text.stripColor(b);

        File file = new File(path+b+".yml");
        banks.remove(bank);
        return file.delete();
    }


    /**
     * Memory only; the bank reaches disk when save or save(bank, ...) is called.
     */
    public void addBank(Bank bank) {
        banks.add(bank);
    }

    @Override
    public boolean load() {
        // Starting from an empty list keeps a reload from duplicating banks already in memory.
        banks = new ArrayList<>();

        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        } else {
            File[] bankFiles = file.listFiles();
            for (File bankFile : bankFiles) {
                load(bankFile);
            }
        }

        return false;
    }

    @Override
    public boolean load(File file) {
        if (file.exists()) {
            FileConfiguration bankFile = YamlConfiguration.loadConfiguration(file);
            if (bankFile.getConfigurationSection("bank") != null) {
                // A chest icon is used when the stored icon name gives no material.
                Optional<XMaterial> mat = XMaterial.from(bankFile.getString("bank.icon"));
                if (!mat.isPresent())
                    mat = Optional.of(XMaterial.CHEST);
                Bank bank = new Bank(
                        bankFile.getString("bank.name"),
                        mat.get(),
                        bankFile.getString("bank.permission")
                );
                // Names the currency handler does not know are skipped silently, and the next save
                // of this bank then leaves them out of the file.
                if (bankFile.contains("bank.currencies")) {
                    List<String> currencyNames = bankFile.getStringList("bank.currencies");
                    if (currencyNames != null && !currencyNames.isEmpty()) {
                        for (String name : currencyNames) {
                            Currency currency = plugin.getCurrencyHandler().getCurrencyByName(name);
                            if (currency != null)
                                bank.addCurrency(currency);
                        }
                    }
                }

                // Files without a bank section are skipped and load(File) returns false for them.
                banks.add(bank);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean save() {
        // Saving with isItemEdit set to true overwrites each bank's existing file.
        for (Bank obj : banks) {
            save(obj, true);
        }

        return true;
    }

    @Override
    public boolean save(Bank bank, boolean isItemEdit) {
        // The file is named from the colour-stripped bank name through EpicFile.
        String name = Text.stripColor(Text.color(bank.getName()));
        EpicFile file = new EpicFile(plugin, EpicFile.FileType.BANK, name);

        // With isItemEdit false, an existing file makes this return false without writing, so
        // creating a bank under a taken name keeps the old file.
        if (!file.exists()) {
            file.create();
        } else {
            if (!isItemEdit)
                return false;
        }

        // A fresh bank section is created before the fields are set.
        file.getConfiguration().createSection("bank");
        file.set("bank.name", bank.getName());
        // The icon is stored as the XMaterial's string form and read back through XMaterial.from.
        file.set("bank.icon", bank.getIcon().toString());
        file.set("bank.permission", bank.getPermission());

        List<String> names = new ArrayList<>();
        for (Currency currency : bank.getCurrencies()) {
            // Currency names are stored colour-stripped; getCurrencyByName matches them
            // case-insensitively on load.
            names.add(Text.stripColor(Text.color(currency.getName())));
        }
        file.set("bank.currencies", names);

        file.save();
        return true;
    }

    public Bank getBankByName(String input) {
        for (Bank bank : banks) {
            // Case is ignored and underscores equal spaces on both sides, so "gold_bank" finds a
            // bank named "Gold Bank".
            String name = Text.stripColor(Text.color(bank.getName())).replace("_", " ");
            if (name.equalsIgnoreCase(input.replace("_", " ")))
                return bank;
        }
        return null;
    }

    /**
     * Returns the live list, so changes made by callers also change what the handler saves.
     */
    public List<Bank> getBanks() {
        return banks;
    }
}
