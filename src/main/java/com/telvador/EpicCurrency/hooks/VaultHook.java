package com.telvador.EpicCurrency.hooks;

import com.telvador.EpicCurrency.EpicCurrency;

import net.milkbowl.vault.economy.Economy;

/**
 * Reaches the economy that Vault has registered with the server.
 */
public class VaultHook {
    private final EpicCurrency plugin;

    public VaultHook(EpicCurrency plugin) {
        this.plugin = plugin;
    }

    public Economy getEconomy() {
        return plugin.getInstance().getServer().getServicesManager().getRegistration(Economy.class).getProvider();
    }
}
