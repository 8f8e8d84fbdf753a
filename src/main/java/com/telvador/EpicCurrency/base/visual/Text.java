/*
 * Turns ampersand colour codes, including six-digit hex ones, into chat colours, and can strip
 * colours again.
 */
package com.telvador.EpicCurrency.base.visual;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.md_5.bungee.api.ChatColor;

public class Text {

    /**
     * Matches "&#" followed by exactly six hex digits of either case.
     */
    private static final Pattern HEX = Pattern.compile("&#([0-9a-fA-F]{6})");

    /**
     * Turns &#RRGGBB and &-codes into chat colour, e.g. "&6Gold".
     */
    public static String color(String text) {
        Matcher matcher = HEX.matcher(text);
        StringBuffer buffer = new StringBuffer();
        // Hex codes are replaced first, e.g. "&#FF0000Hi" becomes a red hex colour followed by
        // "Hi"; the single-character &-codes are handled after.
        while (matcher.find()) {
            matcher.appendReplacement(buffer, ChatColor.of("#" + matcher.group(1)).toString());
        }
        matcher.appendTail(buffer);
        return ChatColor.translateAlternateColorCodes('&', buffer.toString());
    }

    /**
     * Removes every colour code, hex codes included.
     */
    public static String stripColor(String text) {
        return ChatColor.stripColor(text);
    }

    public static String chatColor(String text) {
        // Same result as color.
        return color(text);
    }
}
