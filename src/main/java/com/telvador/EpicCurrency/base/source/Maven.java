package com.telvador.EpicCurrency.base.source;

import com.telvador.EpicCurrency.base.TelvadorPlugin;

/**
 * Keeps the repositories libraries would be looked up in. No library is requested, so nothing is
 * downloaded and JarClassLoader is never needed.
 */
public class Maven {

    public static void initialize(TelvadorPlugin<?> plugin) {
    }

    public static void addRepository(String url) {
    }
}
