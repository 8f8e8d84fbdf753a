/*
 * Lets only a Player past a command node; the console or a command block is stopped with a
 * prefixed, translated message.
 */
package com.telvador.EpicCurrency.base.command.requirements;

import com.telvador.EpicCurrency.base.TelvadorPlugin;
import com.telvador.EpicCurrency.base.command.Requirement;
import com.telvador.EpicCurrency.base.translations.Term;
import com.telvador.EpicCurrency.base.visual.Colours;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Only a player can go on.
 */
public class PlayerRequirement implements Requirement {

    private static final Term NOT_PLAYER_MESSAGE = Term.create("PlayerRequirement.notPlayer", "You must be a player to run this command.", Colours.RED);

    private final TelvadorPlugin<?> plugin;

    public PlayerRequirement(TelvadorPlugin<?> plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean check(CommandSender sender) {
        // Actions below this check can rely on a non-null Player argument, since Command.execute
        // passes the sender as a Player only when it is one.
        if (sender instanceof Player) {
            return true;
        }
        sender.sendMessage(plugin.getPrefix() + NOT_PLAYER_MESSAGE.get());
        return false;
    }
}
