// Stand-in: Minecraft's legacy chat colour codes.
package org.bukkit;

/**
 * Only three colours, unlike Bukkit.
 */
public enum ChatColor {
    GREEN('a'),
    RED('c'),
    WHITE('f');

    private final String string;

    ChatColor(char code) {
        this.string = new String(new char[]{'\u00A7', code});
    }

    @Override
    public String toString() {
        return string;
    }
}
