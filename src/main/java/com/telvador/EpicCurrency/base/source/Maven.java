package com.telvador.EpicCurrency.base.source;

import com.telvador.EpicCurrency.base.TelvadorPlugin;

/**
 * Where libraries would be downloaded from. No library is requested, so nothing is kept or
 * downloaded and JarClassLoader is never needed.
 */
public class Maven {
    public static void initialize(TelvadorPlugin<?> plugin) {
    }

    public static void addRepository(String url) {
    }
}
