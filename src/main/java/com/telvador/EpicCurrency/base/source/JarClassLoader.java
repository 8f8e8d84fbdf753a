/*
 * Adds files at runtime to the class loader that loaded the plugin's instance, so classes inside
 * them can then be loaded through it. A reflective handle to the protected addURL method is looked
 * up once when the class initializes, and load invokes it on that loader.
 */
package com.telvador.EpicCurrency.base.source;

import com.telvador.EpicCurrency.base.TelvadorPlugin;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

public class JarClassLoader {
    private static final Method ADD_URL_METHOD;

    private final URLClassLoader classLoader;

    // URLClassLoader.addURL is protected, so it is opened up via reflection
    static {
        try {
            ADD_URL_METHOD = URLClassLoader.class
                    .getDeclaredMethod("addURL", URL.class);
            ADD_URL_METHOD.setAccessible(true);
        } catch (NoSuchMethodException exception) {
            throw new ExceptionInInitializerError(exception);
        }
    }

    public JarClassLoader(TelvadorPlugin plugin) {
        ClassLoader loader = plugin.getInstance().getClass().getClassLoader();

        // Throws ClassCastException when the plugin's loader is not a URLClassLoader.
        this.classLoader = (URLClassLoader) loader;
    }

    public void load(File file) {
        try {
            ADD_URL_METHOD.invoke(classLoader, file.toPath().toUri().toURL());
        } catch (IllegalAccessException | InvocationTargetException | MalformedURLException exception) {
            // Failures are only printed, and load still returns normally, so the caller cannot
            // tell the file was not added.
            exception.printStackTrace();
        }
    }
}
