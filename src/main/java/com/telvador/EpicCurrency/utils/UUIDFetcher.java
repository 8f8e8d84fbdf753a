package com.telvador.EpicCurrency.utils;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

/**
 * Resolves a player name through the server itself, with no network call.
 */
public class UUIDFetcher {

    /**
     * The online player of that name, else a player of that name who has played here; null otherwise.
     */
    public static UUID getUUID(String name) {
        Player player = Bukkit.getPlayerExact(name);
        if (player != null) {
            return player.getUniqueId();
        }
        for (OfflinePlayer offlinePlayer : Bukkit.getOfflinePlayers()) {
            if (offlinePlayer.hasPlayedBefore() && name.equalsIgnoreCase(offlinePlayer.getName())) {
                return offlinePlayer.getUniqueId();
            }
        }
        return null;
    }
}
