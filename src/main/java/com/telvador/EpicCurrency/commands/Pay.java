/*
 * Handles the pay command, which sends part of a player's Vault economy balance to another player
 * by name. The amount is parsed, validated and capped at the sender's balance. The target is
 * resolved through UUIDFetcher, and a cancellable PayEvent is fired before any money moves. The
 * transfer is two Vault calls: a deposit to the recipient, then a withdrawal from the sender, with
 * a compensating withdrawal from the recipient if the second call fails.
 */
package com.telvador.EpicCurrency.commands;

import com.telvador.EpicCurrency.EpicCurrency;
import com.telvador.EpicCurrency.api.PayEvent;
import com.telvador.EpicCurrency.base.command.Command;
import com.telvador.EpicCurrency.base.command.requirements.PermissionRequirement;
import com.telvador.EpicCurrency.base.translations.Term;
import com.telvador.EpicCurrency.base.visual.Colours;
import com.telvador.EpicCurrency.utils.UUIDFetcher;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.command.defaults.BukkitCommand;
import org.bukkit.entity.Player;

public class Pay extends BukkitCommand {
    private EpicCurrency plugin;

    public Pay(EpicCurrency plugin) {
        super("pay");
        this.plugin = plugin;
        this.description = "Pay a player";
        this.usageMessage = "/" + plugin.getConfigHandler().getAlias("pay") + " <player> <amount>";

        List<String> alias = new ArrayList<>();
        alias.add(plugin.getConfigHandler().getAlias("pay"));
        this.setAliases(alias);
    }

    /**
     * %amount% is the final, possibly capped amount, %currency% is the configured default currency
     * name, and %player% is the name as typed.
     */
    private static final Term PAY_SENT = Term.create("PayCommand.sent", "You have sent %amount% %currency% to %player%.", Colours.GREEN);
    private static final Term PAY_NO_PLAYER = Term.create("PayCommand.player.notFound", "Couldn't find a player by the name of: %player%.", Colours.YELLOW);

    @Override
    public boolean execute(CommandSender sender, String alias, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;

            if (player.hasPermission("epiccurrency.pay")) {
                // Exactly two arguments are required, so any extra word after the amount gets the
                // usage line.
                if (args.length != 2) {
                    player.sendMessage(plugin.getPrefix() + Command.USAGE_TITLE.get() + ChatColor.RED + " /" + plugin.getConfigHandler().getAlias("pay") + " <player> <amount>");
                    return true;
                }

                try {
                    double amount = Double.parseDouble(args[1]);

                    // The negated comparison rejects zero, negatives and NaN in one test, because
                    // NaN > 0 is false; infinity is rejected separately.
                    if (!(amount > 0) || Double.isInfinite(amount)) {
                        player.sendMessage(plugin.getPrefix() + Command.USAGE_TITLE.get() + ChatColor.RED + " /" + plugin.getConfigHandler().getAlias("pay") + " <player> <amount>");
                        return true;
                    }

                    // The sender's current balance caps the amount just below; for example, a
                    // request of 50 with a balance of 30 sends 30, and the success message reports
                    // 30.
                    double max = plugin.getVaultHook().getEconomy().getBalance(player);

                    // Never send more than the sender's balance
                    if (amount > max) amount = max;

                    // A null UUID means the name was not resolved, which gets the not-found
                    // message.
                    UUID uuid = UUIDFetcher.getUUID(args[0]);

                    if (uuid != null) {
                        OfflinePlayer op = Bukkit.getOfflinePlayer(uuid);

                        // Nothing is sent from an empty balance.
                        if (op != null && amount > 0) {
                            // Listeners see the already capped amount and may cancel it; a
                            // cancelled payment moves no money and sends no message.
                            PayEvent event = new PayEvent(player, op, amount, false);
                            Bukkit.getServer().getPluginManager().callEvent(event);

                            if (!event.isCancelled()) {
                                // The recipient is credited before the sender is debited. The
                                // success message appears only when both transactions succeed;
                                // a failed debit takes the credit back.
                                EconomyResponse resp = plugin.getVaultHook().getEconomy().depositPlayer(op, amount);

                                // If crediting the recipient fails, nothing is withdrawn from the
                                // sender.
                                if (resp.transactionSuccess()) {
                                    resp = plugin.getVaultHook().getEconomy().withdrawPlayer(player, amount);

                                    if (resp.transactionSuccess()) {
                                        player.sendMessage(plugin.getPrefix() + PAY_SENT.get().replace("%amount%", amount + "").replace("%currency%", plugin.getConfigHandler().getDefaultCurrency()).replace("%player%", args[0]));
                                    } else {
                                        // This withdrawal takes back the amount just credited to
                                        // the recipient, and the sender sees the error message
                                        // from the failed debit, not from this call.
                                        plugin.getVaultHook().getEconomy().withdrawPlayer(op, amount);
                                        player.sendMessage(plugin.getPrefix() + ChatColor.RED + resp.errorMessage);
                                    }
                                }
                            }
                        }
                    } else {
                        player.sendMessage(plugin.getPrefix() + PAY_NO_PLAYER.get().replace("%player%", args[0]));
                    }
                } catch (NumberFormatException e) {
                    // Reached when the amount argument is not a number, for example ten instead of
                    // 10.
                    player.sendMessage(plugin.getPrefix() + Command.USAGE_TITLE.get() + ChatColor.RED + " /" + plugin.getConfigHandler().getAlias("pay") + " <player> <amount>");
                }

            } else {
                player.sendMessage(plugin.getPrefix() + PermissionRequirement.NO_PERMISSION_MESSAGE.get());
            }
        } else {
            plugin.getInstance().getLogger().severe(String.format("[%s] - A player must run this command!", plugin.getInstance().getDescription().getName()));
        }
        // Every branch returns true, since each failure has already sent its own message.
        return true;
    }
}
