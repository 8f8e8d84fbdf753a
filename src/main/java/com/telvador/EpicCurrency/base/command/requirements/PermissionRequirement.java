/*
 * Lets a sender past a command node only when it holds the given permission. Otherwise it sends
 * the translated refusal after the plug-in's prefix and returns false, which ends the walk in
 * Command.execute.
 */
package com.telvador.EpicCurrency.base.command.requirements;

import com.telvador.EpicCurrency.base.TelvadorPlugin;
import com.telvador.EpicCurrency.base.command.Requirement;
import com.telvador.EpicCurrency.base.translations.Term;
import com.telvador.EpicCurrency.base.visual.Colours;

import org.bukkit.command.CommandSender;

/**
 * Only a sender with the permission can go on.
 */
public class PermissionRequirement implements Requirement {

    public static final Term NO_PERMISSION_MESSAGE = Term.create("PermissionRequirement.noPermission", "You don't have permission to do that.", Colours.RED);

    private final TelvadorPlugin<?> plugin;
    private final String permission;

    public PermissionRequirement(TelvadorPlugin<?> plugin, String permission) {
        this.plugin = plugin;
        this.permission = permission;
    }

    @Override
    public boolean check(CommandSender sender) {
        if (sender.hasPermission(permission)) {
            return true;
        }
        // The Term is read when the message is sent, so the translation current at that moment is
        // used.
        sender.sendMessage(plugin.getPrefix() + NO_PERMISSION_MESSAGE.get());
        return false;
    }
}
