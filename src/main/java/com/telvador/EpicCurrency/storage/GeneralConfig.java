/*
 * Holds the currency's display settings from the plugin configuration. The constructor empties the
 * strings, then calls load, which overwrites all four fields from the config keys. The string
 * getters pass the stored text through Text.color on every call, while the item is returned as
 * stored.
 */
package com.telvador.EpicCurrency.storage;

import com.telvador.EpicCurrency.EpicCurrency;
import com.telvador.EpicCurrency.base.visual.Text;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class GeneralConfig {
    private String prefix;
    private String suffix;
    private String name;
    /**
     * Starts as an AIR stack until load runs; setItem replaces it in memory only, leaving the
     * config unchanged.
     */
    private ItemStack item = new ItemStack(Material.AIR);

    public GeneralConfig() {
        prefix = "";
        suffix = "";
        name = "";
        load();
    }

    public void load() {
        EpicCurrency plugin = EpicCurrency.get();
        prefix = plugin.getConfig().getString("currency-prefix");
        suffix = plugin.getConfig().getString("currency-suffix");
        name = plugin.getConfig().getString("currency-name");
        item = plugin.getConfig().getItemStack("currency-item");
    }

    public String getName(){
        return Text.color(name);
    }

    public String getPrefix() {
        return Text.color(prefix);
    }

    public String getSuffix() {
        return Text.color(suffix);
    }

    public ItemStack getItem() {
        return item;
    }

    public void setItem(final ItemStack item) {
        this.item = item;
    }
}
