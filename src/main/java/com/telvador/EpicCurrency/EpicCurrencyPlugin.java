package com.telvador.EpicCurrency;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The server's entry point. EpicCurrency runs every enable phase from its constructor.
 */
public class EpicCurrencyPlugin extends JavaPlugin {

    @Override
    public void onEnable() {
        new EpicCurrency(this);
    }

    @Override
    public void onDisable() {
        // Reached through get(), which is set first in onEnable, because initHooks disables the
        // plugin while EpicCurrency is still being constructed when Vault is missing.
        EpicCurrency.get().disable();
    }
}
