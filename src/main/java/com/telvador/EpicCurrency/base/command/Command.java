/*
 * Dispatches a command by walking a tree of CommandNodes, one node for each word, starting from a
 * root named after the command. execute moves down while each node's requirements pass and the
 * next word matches a child, then runs the last node's action or prints its usage. tabComplete
 * walks the same tree to list the possible next words. Both go through getRoot, which builds the
 * tree once.
 */
package com.telvador.EpicCurrency.base.command;

import com.telvador.EpicCurrency.base.TelvadorPlugin;
import com.telvador.EpicCurrency.base.command.arguments.SpecificArgument;
import com.telvador.EpicCurrency.base.translations.Term;
import com.telvador.EpicCurrency.base.visual.Colours;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * A command run through a tree of nodes. It registers itself with the server under its name. The
 * tree is defined on first use, since subclasses set their fields after the super constructor.
 */
public abstract class Command extends org.bukkit.command.Command {

    public static final Term USAGE_TITLE = Term.create("Command.usage", "Usage:", Colours.RED);

    private final TelvadorPlugin<?> plugin;
    private CommandNode<String, SpecificArgument> root;

    protected Command(TelvadorPlugin<?> plugin, String name) {
        super(name);
        this.plugin = plugin;

        try {
            // The CommandMap is read from the server object's declared commandMap field by
            // reflection; if the field is missing, the stack trace is printed and the command
            // stays unregistered.
            Field f = Bukkit.getServer().getClass().getDeclaredField("commandMap");
            f.setAccessible(true);
            CommandMap commandMap = (CommandMap) f.get(Bukkit.getServer());
            // The name also serves as the fallback prefix, so the command answers to name:name as
            // well.
            commandMap.register(name, this);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public abstract void define(CommandNode<String, SpecificArgument> node);

    private CommandNode<String, SpecificArgument> getRoot() {
        if (root == null) {
            root = new CommandNode<>(new SpecificArgument(getName()), null);
            define(root);
        }
        return root;
    }

    @Override
    public boolean execute(CommandSender sender, String label, String[] args) {
        // The command's name goes first so that the word for a node at depth d sits at index d;
        // for "/name withdraw 5" the list is name, withdraw, 5.
        Arguments arguments = new Arguments();
        arguments.add(getName());
        CommandNode<?, ?> node = getRoot();
        int i = 0;

        // A failed requirement has already told the sender why, so the loop just ends.
        while (node.meetsRequirements(sender)) {
            // When no word is left, or no child matches the word, the current node ends the chain
            // and any further words are ignored; a mistyped sub-word therefore runs the parent
            // node's action or usage.
            CommandNode<?, ?> child = i < args.length ? node.getChild(args[i]) : null;
            if (child == null) {
                if (node.getAction() != null) {
                    node.getAction().run(sender, sender instanceof Player ? (Player) sender : null, arguments);
                } else {
                    sender.sendMessage(plugin.getPrefix() + USAGE_TITLE.get() + " /" + node.getUsage());
                }
                break;
            }
            arguments.add(args[i++]);
            node = child;
        }
        // Always true, so Bukkit never adds its own usage message.
        return true;
    }

    @Override
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        CommandNode<?, ?> node = getRoot();
        // Skips the last word, the one being typed, so completions come from that word's parent
        // node; they are not filtered by what has been typed so far.
        for (int i = 0; i < args.length - 1 && node != null; i++) {
            node = node.getChild(args[i]);
        }
        // An earlier word that matches no child gives no completions.
        return node == null ? new ArrayList<>() : node.getCompletions();
    }
}
