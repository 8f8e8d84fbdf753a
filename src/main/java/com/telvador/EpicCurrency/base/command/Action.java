package com.telvador.EpicCurrency.base.command;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * The final action of a command chain.
 */
public interface Action<T> {

    /**
     * Process the final action of a command chain
     * With the available information at the time of processing, run the logic for this action
     *
     * @param sender - The CommandSender that ran the command. This is for any feedback required with the command.
     * @param player - The Player that ran the command.
     * @param args   - The arguments provided by the user to get to the final action.
     */
    void run(CommandSender sender, Player player, Arguments args);

}
