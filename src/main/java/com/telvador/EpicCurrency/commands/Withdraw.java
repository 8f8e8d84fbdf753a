/*
 * Handles the withdraw command by passing an amount string to CurrencyUtils.withdraw. With an
 * argument, the first word is passed straight through. Without one, a UserInput prompt titled from
 * the two terms asks the player to type an amount, and the typed text is passed on when it
 * arrives. The boolean given to withdraw depends on the route: true from the command line, false
 * from the prompt.
 */
package com.telvador.EpicCurrency.commands;

import com.telvador.EpicCurrency.EpicCurrency;
import com.telvador.EpicCurrency.base.command.requirements.PermissionRequirement;
import com.telvador.EpicCurrency.base.dialog.UserInput;
import com.telvador.EpicCurrency.base.translations.Term;
import com.telvador.EpicCurrency.base.visual.Colours;
import com.telvador.EpicCurrency.utils.CurrencyUtils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.command.defaults.BukkitCommand;
import org.bukkit.entity.Player;

public class Withdraw extends BukkitCommand {
    private EpicCurrency plugin;

    public Withdraw(EpicCurrency plugin) {
        super("withdraw");
        this.plugin = plugin;
        this.description = "Withdraw money from your vault into physical currency";
        this.usageMessage = "/" + plugin.getConfigHandler().getAlias("withdraw") + " [amount]";

        List<String> alias = new ArrayList<>();
        alias.add(plugin.getConfigHandler().getAlias("withdraw"));
        this.setAliases(alias);
    }

    private static final Term WITHDRAW_TITLE = Term.create("WithdrawCommand.withdraw.title", "Enter an amount to withdraw", Colours.GOLD);
    private static final Term WITHDRAW_SUBTITLE = Term.create("WithDrawCommand.withdraw.subtitle", "Numbers only!", Colours.GRAY);

    @Override
    public boolean execute(CommandSender sender, String alias, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;

            if (player.hasPermission("epiccurrency.withdraw")) {
                if (args.length == 0) {
                    // No amount given, so ask the player for one
                    new UserInput(player, plugin, WITHDRAW_TITLE.get(), WITHDRAW_SUBTITLE.get()) {
                        @Override
                        public boolean onResult(String string) {
                            try {
                                // Withdraw.this.plugin names the enclosing command's field from
                                // inside the anonymous UserInput; the typed text is passed as is.
                                CurrencyUtils.withdraw(Withdraw.this.plugin, player, string, false);
                            } catch (NumberFormatException e) {
                                // A NumberFormatException from withdraw is only printed as a stack
                                // trace, and onResult still returns false.
                                e.printStackTrace();
                            }
                            return false;
                        }

                        @Override
                        public void onClose(Player player) {

                        }
                    };

                    // Returning here stops the args[0] call below from running on an empty array.
                    return true;
                }

                // Only the first argument is used; any further words are ignored.
                CurrencyUtils.withdraw(plugin, player, args[0], true);
            } else {
                player.sendMessage(plugin.getPrefix() + PermissionRequirement.NO_PERMISSION_MESSAGE.get());
            }
        } else {
            plugin.getInstance().getLogger().severe(String.format("[%s] - A player must run this command!", plugin.getInstance().getDescription().getName()));
        }

        return true;
    }
}
