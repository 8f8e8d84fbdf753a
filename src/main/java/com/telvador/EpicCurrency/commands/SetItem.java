/*
 * Lets a player make the item in their main hand the currency item. After permission, empty-hand
 * and item-type checks, it is stored on the general config and under "currency-item" in
 * config.yml, which is then saved to disk. A console sender only produces a log entry.
 */
package com.telvador.EpicCurrency.commands;

import com.telvador.EpicCurrency.EpicCurrency;
import com.telvador.EpicCurrency.utils.Utils;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetItem implements CommandExecutor
{
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
        EpicCurrency plugin = EpicCurrency.getInstance();
        if(sender instanceof Player)
        {
            Player player = (Player) sender;
            // Lacking the permission ends the command silently, with no message.
            if(!player.hasPermission("epiccurrency.setitem"))
            {
                return true;
            }
            if(!Utils.isEmpty(player.getInventory().getItemInMainHand()))
            {
                // Materials that are not item types are refused with an error message.
                if(player.getInventory().getItemInMainHand().getType().isItem())
                {
                    plugin.getGeneralConfig().setItem(player.getInventory().getItemInMainHand());
                    plugin.getConfig().set("currency-item", player.getInventory().getItemInMainHand());
                    // Without this save, the value set above would live only in memory and be lost
                    // on the next config reload.
                    plugin.saveConfig();
                    player.sendMessage(plugin.getPrefix() + ChatColor.GREEN + "Item Set: " + plugin.getGeneralConfig().getItem().getType().toString());
                }
                else
                {
                    player.sendMessage(plugin.getPrefix() + ChatColor.RED + "The item you're holding isn't a valid item.");
                }

            }
            else
            {
                player.sendMessage(plugin.getPrefix() + ChatColor.RED + "You must have an item in your hand to set the currency.");
            }
        }
        else
        {
            EpicCurrency.log().severe(String.format("[%s] - A player must run this command!", EpicCurrency.getInstance().getDescription().getName()));
        }
        // Always true, so Bukkit never shows the usage text.
        return true;
    }
}
