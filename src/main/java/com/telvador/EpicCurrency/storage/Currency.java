/*
 * Holds one currency's settings: display name, base item, prefix and suffix text, value per unit
 * against the economy balance, and the largest amount one item may carry. It also builds the item
 * that stands for the currency. getItem copies the stored stack and writes a fresh display name
 * and a two-line lore of amount and value onto the copy. setItem clears the lore of an incoming
 * item that has some, so the stored base item is kept with an empty lore.
 */
package com.telvador.EpicCurrency.storage;

import com.telvador.EpicCurrency.EpicCurrency;
import com.telvador.EpicCurrency.base.utils.XMaterial;
import com.telvador.EpicCurrency.base.visual.Text;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Currency {

    private String name; //Name of the currency
    private ItemStack item; //Item representing the currency
    private String prefix; //Prefix for the item
    private String suffix; //Suffix for the item
    /**
     * Multiplier from one unit of this currency to the economy balance; CurrencyUtils multiplies
     * amounts by it on deposit and withdraw, and divides the balance by it to cap a withdrawal.
     */
    private double vaultValue; //Value compared to currency value
    /**
     * Upper bound for the amount written into a single item's lore when stacks are merged; it is a
     * double so it compares directly with parsed lore amounts.
     */
    private double maxStack; //Maximum stack allowed
    private EpicCurrency plugin; //Access to the main class

    /**
     * A new currency is usable before any setter runs: a diamond item, value 1 and a cap of
     * 100000.
     */
    public Currency(EpicCurrency plugin) {
        this.plugin = plugin;
        this.item = new ItemStack(Material.DIAMOND);
        this.name = "New Currency";
        this.prefix = "$ ";
        this.suffix = " Dollars";
        this.vaultValue = 1;
        this.maxStack = 100000;
    }

    /**
     * The item is copied through getItem, so the clone's stored item carries the coloured display
     * name, and setItem then empties the lore that getItem wrote.
     */
    public Currency clone() {
        Currency ret = new Currency(this.plugin);
        ret.setItem(this.getItem());
        ret.setPrefix(this.getPrefix());
        ret.setSuffix(this.getSuffix());
        ret.setName(this.getName());
        ret.setVaultValue(this.getVaultValue());
        ret.setMaxStack(this.maxStack);

        return ret;
    }

    public ItemStack getItem() {
        // Cloning first keeps the lore and name changes below off the stored stack.
        ItemStack ret = this.item.clone();
        ItemMeta meta = ret.getItemMeta();
        String prefix = Text.color(this.prefix);
        String suffix = Text.color(this.suffix);
        String name = Text.color(this.name);
        List<String> lore = new ArrayList<>();
        // The first lore line is the amount line that the CurrencyUtils.getAmount parsers read
        // back; here it shows the vault value, e.g. 1.0 for a default currency.
        lore.add(EpicCurrency.AMOUNT.get() + " " + ChatColor.GRAY + getVaultValue());
        lore.add(EpicCurrency.VALUE.get().replace("%value%", prefix + getVaultValue() + suffix));
        meta.setLore(lore);
        // Underscores in the name show as spaces, e.g. Gold_Coin becomes Gold Coin.
        meta.setDisplayName(name.replace("_", " "));
        ret.setItemMeta(meta);
        return ret;
    }

    public void setItem(ItemStack item) {
        // The caller's stack is changed in place: an item with lore gets an empty lore list before
        // it is stored.
        if(item.hasItemMeta() && item.getItemMeta().hasLore()) {
            ItemMeta meta = item.getItemMeta();
            meta.setLore(new ArrayList<>());
            item.setItemMeta(meta);
        }
        this.item = item;
    }

    public XMaterial getIcon() {
        // Falls back to diamond when the stored item maps to no XMaterial.
        XMaterial mat = XMaterial.fromItem(this.item);
        if(mat == null) {
            mat = XMaterial.DIAMOND;
        }
        return mat;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public double getVaultValue() {
        return vaultValue;
    }

    public void setVaultValue(double vaultValue) {
        this.vaultValue = vaultValue;
    }

    public double getMaxStack() {
        return maxStack;
    }

    public void setMaxStack(double maxStack) {
        this.maxStack = maxStack;
    }
}
