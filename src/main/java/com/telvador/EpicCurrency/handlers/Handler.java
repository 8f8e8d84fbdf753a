/*
 * Base for BankHandler and CurrencyHandler: subclasses load all objects or a single file, save all
 * objects or one of them, and set the protected storage path. In both subclasses, isItemEdit
 * decides whether a save may overwrite an existing file.
 */
package com.telvador.EpicCurrency.handlers;

import com.telvador.EpicCurrency.EpicCurrency;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

public abstract class Handler<OBJ> {

    private EpicCurrency plugin;
    private List<OBJ> objects;
    /**
     * Subclasses set this in their constructors to a folder path ending in a slash and build file
     * paths by appending names to it.
     */
    protected String path;

    public Handler(EpicCurrency plugin) {
        this.plugin = plugin;
    }


    public abstract boolean load();

    public abstract boolean load(File file) throws FileNotFoundException;

    public abstract boolean save();

    public abstract boolean save(OBJ object, boolean isItemEdit) throws IOException,
            NoSuchMethodException, InvocationTargetException, IllegalAccessException;

}
