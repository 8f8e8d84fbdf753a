/*
 * Reloads the plugin's Bukkit configuration and its general configuration for senders with the
 * reload permission, with a status message before and after.
 */
package com.telvador.EpicCurrency.commands;

import com.telvador.EpicCurrency.EpicCurrency;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Reload implements CommandExecutor
{
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
        // Senders without the permission get no reply at all.
        if(sender.hasPermission("epiccurrency.reload"))
        {
            sender.sendMessage(EpicCurrency.getInstance().getPrefix() + ChatColor.YELLOW + "Reloading...");
            // config.yml is re-read from disk before the general config loads.
            EpicCurrency.getInstance().reloadConfig();
            EpicCurrency.getInstance().getGeneralConfig().load();
            sender.sendMessage(EpicCurrency.getInstance().getPrefix() + ChatColor.YELLOW + "Reloaded.");
        }
        return true;
    }
}
