package com.telvador.EpicCurrency.storage;

import com.telvador.EpicCurrency.base.utils.XMaterial;

import java.util.ArrayList;
import java.util.List;

/**
 * This is the object for banks, these is not very dynamic has everything in it needs defining
 * through the constructor unlike a currency.
 */
@SuppressWarnings("unused")
public class Bank {

    private String name; //Name of the bank
    private String permission; //Command permission for the bank
    private XMaterial icon; //Icon for the GUI menu to display the bank
    private List<Currency> currencies; //List of currencies contained within this bank

    public Bank(String name, XMaterial icon, String permission) {
        this.name = name;
        this.icon = icon;
        this.currencies = new ArrayList<>();
        this.permission = permission;
    }

    public Bank clone() {
        Bank ret = new Bank(this.getName(), this.getIcon(), this.getPermission());
        ret.currencies.addAll(this.currencies);
        return ret;
    }

    public boolean hasCurrency(Currency currency) {
        return this.currencies.contains(currency);
    }

    public boolean addCurrency(Currency currency) {
        return this.currencies.add(currency);
    }

    public boolean removeCurrency(Currency currency) {
        return this.currencies.remove(currency);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public XMaterial getIcon() {
        return icon;
    }

    public void setIcon(XMaterial icon) {
        this.icon = icon;
    }

    public List<Currency> getCurrencies() {
        return currencies;
    }
}
