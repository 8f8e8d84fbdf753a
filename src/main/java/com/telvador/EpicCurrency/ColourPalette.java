/*
 * Holds the plugin's shared accent colour, built from the hex string #FFFF00.
 */
package com.telvador.EpicCurrency;

import com.telvador.EpicCurrency.base.visual.Colour;

public class ColourPalette {
    public static Colour MAIN = Colour.from("#FFFF00");
}
