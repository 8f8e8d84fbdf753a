// Stand-in: the server's command map: names, aliases and "prefix:name", case-insensitive.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.entity.Player;

public class SimpleCommandMap implements CommandMap {
    protected final Map<String, Command> knownCommands = new HashMap<>();

    /**
     * No built-in commands are registered, unlike Bukkit, which adds its defaults here.
     */
    public SimpleCommandMap(Server server) {
    }

    @Override
    public boolean register(String fallbackPrefix, Command command) {
        return register(command.getName(), fallbackPrefix, command);
    }

    public boolean register(String label, String fallbackPrefix, Command command) {
        label = label.toLowerCase(Locale.ENGLISH).trim();
        fallbackPrefix = fallbackPrefix.toLowerCase(Locale.ENGLISH).trim();
        boolean registered = register(label, command, false, fallbackPrefix);
        for (String alias : command.getAliases()) {
            register(alias.toLowerCase(Locale.ENGLISH).trim(), command, true, fallbackPrefix);
        }
        if (!registered) {
            command.setLabel(fallbackPrefix + ":" + label);
        }
        return registered;
    }

    /** The prefixed label is always taken; the plain one only when free, or held as another's alias. */
    private boolean register(String label, Command command, boolean isAlias, String fallbackPrefix) {
        knownCommands.put(fallbackPrefix + ":" + label, command);
        Command conflict = knownCommands.get(label);
        // Bukkit refuses any taken plain label to a BukkitCommand, even one held only as an alias.
        if (conflict != null && (isAlias || conflict.getLabel().equals(label))) {
            return false;
        }
        knownCommands.put(label, command);
        return true;
    }

    public boolean dispatch(CommandSender sender, String commandLine) {
        String[] args = commandLine.split(" ");
        if (args.length == 0) {
            return false;
        }
        String sentCommandLabel = args[0].toLowerCase(Locale.ENGLISH);
        Command target = getCommand(sentCommandLabel);
        if (target == null) {
            return false;
        }
        // Exceptions from execute reach the caller unwrapped; Bukkit wraps them in a
        // CommandException.
        target.execute(sender, sentCommandLabel, Arrays.copyOfRange(args, 1, args.length));
        return true;
    }

    public Command getCommand(String name) {
        return knownCommands.get(name.toLowerCase(Locale.ENGLISH));
    }

    public List<String> tabComplete(CommandSender sender, String cmdLine) {
        int space = cmdLine.indexOf(' ');
        if (space == -1) {
            List<String> labels = new ArrayList<>();
            String prefix = sender instanceof Player ? "/" : "";
            // Commands are offered without Bukkit's silent permission check.
            for (String label : knownCommands.keySet()) {
                if (label.startsWith(cmdLine.toLowerCase(Locale.ENGLISH))) {
                    labels.add(prefix + label);
                }
            }
            labels.sort(String.CASE_INSENSITIVE_ORDER);
            return labels;
        }
        String label = cmdLine.substring(0, space);
        Command target = getCommand(label);
        if (target == null) {
            return null;
        }
        return target.tabComplete(sender, label, cmdLine.substring(space + 1).split(" ", -1));
    }
}
