/*
 * Holds an RGB colour that is built from a hex string or mixed by Animation, and turns into a
 * Bungee hex chat colour when used as text.
 */
package com.telvador.EpicCurrency.base.visual;

import java.awt.Color;

import net.md_5.bungee.api.ChatColor;

public class Colour {

    private final int red;
    private final int green;
    private final int blue;

    /**
     * Package-private, so code outside this package gets colours only from hex strings.
     */
    Colour(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public static Colour from(String hex) {
        // Color.decode accepts forms such as "#RRGGBB" and throws NumberFormatException on text it
        // can't parse.
        Color color = Color.decode(hex);
        return new Colour(color.getRed(), color.getGreen(), color.getBlue());
    }

    public int getRed() {
        return red;
    }

    public int getGreen() {
        return green;
    }

    public int getBlue() {
        return blue;
    }

    @Override
    public String toString() {
        return ChatColor.of(new Color(red, green, blue)).toString();
    }
}
