package com.telvador.EpicCurrency.base.source;

import com.telvador.EpicCurrency.base.TelvadorPlugin;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the repositories libraries would be looked up in. No library is requested, so nothing is
 * downloaded and JarClassLoader is never needed.
 */
public class Maven {
    private static final List<String> repositories = new ArrayList<>();
    private static TelvadorPlugin<?> plugin;

    public static void initialize(TelvadorPlugin<?> plugin) {
        Maven.plugin = plugin;
    }

    public static void addRepository(String url) {
        repositories.add(url);
    }
}
