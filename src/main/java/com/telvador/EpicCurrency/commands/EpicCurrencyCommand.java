/*
 * Defines the admin command tree for epiccurrency on the plugin's own command framework. The root
 * node requires a player sender and the admin permission. One child argument handles reloading the
 * config, and the root action opens the Overview GUI.
 */
package com.telvador.EpicCurrency.commands;

import com.telvador.EpicCurrency.EpicCurrency;
import com.telvador.EpicCurrency.base.command.Command;
import com.telvador.EpicCurrency.base.command.CommandNode;
import com.telvador.EpicCurrency.base.command.arguments.AnyArgument;
import com.telvador.EpicCurrency.base.command.arguments.SpecificArgument;
import com.telvador.EpicCurrency.base.command.requirements.PermissionRequirement;
import com.telvador.EpicCurrency.base.command.requirements.PlayerRequirement;
import com.telvador.EpicCurrency.gui.Overview;

import java.util.concurrent.atomic.AtomicBoolean;

public class EpicCurrencyCommand extends Command {


    private final EpicCurrency plugin;

    public EpicCurrencyCommand(EpicCurrency plugin) {
        super(plugin, "epiccurrency");
        this.plugin = plugin;
    }

    @Override
    public void define(CommandNode<String, SpecificArgument> node) {
        node.require(new PlayerRequirement(plugin));
        AtomicBoolean reloaded = new AtomicBoolean(false);
        node.require(new PermissionRequirement(plugin, "epiccurrency.admin"));

        // AnyArgument accepts any word, so only a case-insensitive match on reload reloads the
        // config; any other word reaches this action and does nothing.
        node.newNode(new AnyArgument("[Reload]"), commandNode -> commandNode.action((commandSender, player, arguments) -> {
            String arg = commandNode.getValue(arguments).get();

            if (arg.equalsIgnoreCase("reload")) {
                plugin.getInstance().reloadConfig();
                player.sendMessage(plugin.getPrefix() + "Config reloaded.");
                reloaded.set(true);
            }
        }));

        if (!reloaded.get()) {
            // With no argument, the player is shown the Overview screen.
            node.action((cs, p, args) -> Overview.open(p, plugin));
        }
    }

    @Override
    public boolean isRegistered() {
        // Always reports the command as registered.
        return true;
    }
}
