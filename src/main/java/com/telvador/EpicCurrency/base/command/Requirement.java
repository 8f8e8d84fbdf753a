package com.telvador.EpicCurrency.base.command;

import org.bukkit.command.CommandSender;

/**
 * A condition a sender must meet to go on in a command chain.
 */
public interface Requirement {

    /**
     * @return true when the sender meets it; otherwise the sender has been told why not.
     */
    boolean check(CommandSender sender);

}
