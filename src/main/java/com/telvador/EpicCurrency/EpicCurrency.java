/*
 * Starts the currency plugin on top of the Spigot base class. The base constructor calls onEnable,
 * which records the static instance and requires Vault. If Vault is present, it then loads
 * config.yml, creates the config, currency and bank handlers, registers the commands, and starts
 * the task manager and currency listeners. If Vault is missing, setup stops early, so every
 * handler getter except getConfigHandler returns null.
 */
package com.telvador.EpicCurrency;

import com.telvador.EpicCurrency.base.SpigotTelvadorPlugin;
import com.telvador.EpicCurrency.base.legacy.task.TaskManager;
import com.telvador.EpicCurrency.base.translations.Term;
import com.telvador.EpicCurrency.base.visual.Colours;
import com.telvador.EpicCurrency.commands.BankCommand;
import com.telvador.EpicCurrency.commands.Deposit;
import com.telvador.EpicCurrency.commands.EpicCurrencyCommand;
import com.telvador.EpicCurrency.commands.Pay;
import com.telvador.EpicCurrency.commands.Withdraw;
import com.telvador.EpicCurrency.events.CurrencyEvents;
import com.telvador.EpicCurrency.handlers.BankHandler;
import com.telvador.EpicCurrency.handlers.ConfigHandler;
import com.telvador.EpicCurrency.handlers.CurrencyHandler;
import com.telvador.EpicCurrency.hooks.VaultHook;

import java.io.File;
import java.lang.reflect.Field;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandMap;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class EpicCurrency extends SpigotTelvadorPlugin {
    /**
     * These fields have no initialisers because onEnable runs inside the superclass constructor; a
     * field initialiser would run afterwards and overwrite what onEnable assigned.
     */
    private ConfigHandler configHandler;
    private FileConfiguration config;
    private VaultHook vaultHook;
    private CurrencyHandler currencyHandler;
    private BankHandler bankHandler;
    /**
     * Set at the start of onEnable; get() returns null before that.
     */
    private static EpicCurrency plugin;

    public static final Term AMOUNT = Term.create("EpicCurrency.amount", "Amount:", Colours.DARK_AQUA);

    /**
     * The %value% placeholder in the default text is left for callers to fill in.
     */
    public static final Term VALUE = Term.create("EpicCurrency.value", "Value: **%value%**", Colours.AQUA, Colours.GRAY);

    /**
     * The superclass constructor runs the whole enable sequence, including onEnable, before this
     * constructor returns.
     */
    public EpicCurrency(JavaPlugin javaPlugin) {
        super(javaPlugin);
    }

    public void onEnable() {
        plugin = this;
        initHooks();
        // When Vault is absent, initHooks has already disabled the plugin and left vaultHook null,
        // so config, handlers, commands and events are all skipped.
        if (vaultHook == null) return;
        loadConfig();
        initVariables();
        initCommands();
        initEvents();
    }

    public static EpicCurrency get() {
        return plugin;
    }


    @Override
    protected void onDisable() {

    }

    /**
     * Copies the bundled config.yml only if no file exists yet (replace is false), then always
     * reads from disk, so a user's edits are kept across reloads.
     */
    private void loadConfig() {
        File f = new File(getInstance().getDataFolder(), "config.yml");
        if (!f.exists()) {
            getInstance().saveResource("config.yml", false);
        }
        config = YamlConfiguration.loadConfiguration(f);
    }

    public void reloadConfig() {
        loadConfig();
    }

    /**
     * Get the config read from config.yml
     */
    public FileConfiguration getConfig() {
        return config;
    }

    private void initHooks() {
        if (getInstance().getServer().getPluginManager().isPluginEnabled("Vault") && vaultHook == null) {
            vaultHook = new VaultHook(this);
        } else {
            System.out.println(getPrefix() + ChatColor.RED + "You need vault to use EpicCurrency");
            // onEnable stops once this returns, so nothing is registered on the disabled plugin.
            getInstance().getServer().getPluginManager().disablePlugin(getInstance());
        }
    }

    private void initEvents() {
        new TaskManager(this);
        new CurrencyEvents(this);
    }

    private void initVariables() {
        configHandler = new ConfigHandler(this);
        currencyHandler = new CurrencyHandler(this);
        bankHandler = new BankHandler(this);
    }

    private void initCommands() {

        new EpicCurrencyCommand(this);

        try {
            // Reads the server's private commandMap field by reflection so these commands can be
            // registered at runtime; the first register argument is Bukkit's fallback prefix for
            // the namespaced alias.
            Field f = Bukkit.getServer().getClass().getDeclaredField("commandMap");
            f.setAccessible(true);
            CommandMap commandMap = (CommandMap) f.get(Bukkit.getServer());
            commandMap.register("bank", new BankCommand(this));
            commandMap.register("withdraw", new Withdraw(this));
            commandMap.register("deposit", new Deposit(this));
            commandMap.register("pay", new Pay(this));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    /**
     * Get the Vault hook instance, initialising it if needed
     */
    public VaultHook getVaultHook() {
        // Retries hooking Vault when no hook exists yet; if Vault is still absent, this returns
        // null and initHooks disables the plugin.
        if (vaultHook != null) {
            return vaultHook;
        } else {
            initHooks();
        }
        return vaultHook;
    }

    /**
     * Get the currency handler
     */
    public CurrencyHandler getCurrencyHandler() {
        return currencyHandler;
    }

    /**
     * Get the bank handler
     */
    public BankHandler getBankHandler() {
        return bankHandler;
    }

    @Override
    public ConfigHandler getConfigHandler() {
        // Creates a handler on demand if called before initVariables; initVariables later replaces
        // it with a new instance.
        if (configHandler != null) {
            return configHandler;
        } else {
            configHandler = new ConfigHandler(this);
        }
        return configHandler;
    }

    @Override
    public String getPrefix() {
        // Overrides the base default prefix with a fixed gray and gold "[EpicCurrency] " tag.
        return net.md_5.bungee.api.ChatColor.GRAY + "[" + net.md_5.bungee.api.ChatColor.GOLD + "EpicCurrency"
                + net.md_5.bungee.api.ChatColor.GRAY + "] ";
    }
}
