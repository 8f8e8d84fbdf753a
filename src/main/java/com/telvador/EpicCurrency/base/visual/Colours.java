/*
 * Named RGB colours, each decoded from hex once when the class loads; a bad string would make
 * loading the class fail.
 */
package com.telvador.EpicCurrency.base.visual;

public class Colours {
    public static final Colour AQUA = Colour.from("#55FFFF");
    public static final Colour DARK_AQUA = Colour.from("#00AAAA");
    public static final Colour GOLD = Colour.from("#FFAA00");
    public static final Colour GRAY = Colour.from("#AAAAAA");
    public static final Colour GREEN = Colour.from("#55FF55");
    public static final Colour RED = Colour.from("#FF5555");
    public static final Colour WHITE = Colour.from("#FFFFFF");
    public static final Colour YELLOW = Colour.from("#FFFF55");
}
