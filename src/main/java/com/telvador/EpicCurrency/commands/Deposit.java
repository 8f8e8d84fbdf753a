/*
 * Handles the deposit command for the default currency. It resolves the default currency by the
 * name stored in config, checks that the currency's item is non-empty, and takes an amount from
 * the first argument or from CurrencyUtils.getAmount. It then passes that amount to
 * CurrencyUtils.doDeposit. Each failure point sends its own prefixed message instead of calling
 * doDeposit.
 */
package com.telvador.EpicCurrency.commands;

import com.telvador.EpicCurrency.EpicCurrency;
import com.telvador.EpicCurrency.base.command.Command;
import com.telvador.EpicCurrency.base.command.requirements.PermissionRequirement;
import com.telvador.EpicCurrency.base.translations.Term;
import com.telvador.EpicCurrency.base.visual.Colours;
import com.telvador.EpicCurrency.base.visual.Text;
import com.telvador.EpicCurrency.storage.Currency;
import com.telvador.EpicCurrency.utils.CurrencyUtils;
import com.telvador.EpicCurrency.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.defaults.BukkitCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Deposit extends BukkitCommand {
    private EpicCurrency plugin;

    public Deposit(EpicCurrency plugin) {
        super("deposit");
        this.plugin = plugin;
        this.description = "Deposit physical money into your vault";
        this.usageMessage = "/" + plugin.getConfigHandler().getAlias("deposit") + " [amount]";

        List<String> alias = new ArrayList<>();
        alias.add(plugin.getConfigHandler().getAlias("deposit"));
        this.setAliases(alias);
    }

    /**
     * %currency% is filled with the currency's colour-coded name, with underscores shown as
     * spaces.
     */
    private static final Term DEPOSIT_DONT_HAVE = Term.create("DepositCommand.deposit.dontHave", "You don't have any %currency%.", Colours.RED);
    /**
     * Sent when the configured default currency name matches no currency known to the currency
     * handler.
     */
    public static final Term DEPOSIT_NO_DEFAULT_CURRENCY = Term.create("DepositCommand.deposit.defaultCurrency", "There is no default currency set.", Colours.RED);

    @Override
    public boolean execute(CommandSender sender, String alias, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;

            if (player.hasPermission("epiccurrency.deposit")) {
                // The config holds only a name, so a name that matches no currency gives null here
                // and leads to the no-default message.
                Currency currency = plugin.getCurrencyHandler().getCurrencyByName(plugin.getConfigHandler().getDefaultCurrency());

                if (currency != null) {
                    ItemStack item = currency.getItem();

                    // The check is made on the currency's own item through Utils.isEmpty; if it is
                    // empty, the player is told they have none of the currency.
                    if (!Utils.isEmpty(item)) {
                        try {
                            double amount = 0;

                            // An explicit amount takes priority; with no argument the amount comes
                            // from CurrencyUtils.getAmount applied to the currency's item, so a
                            // bare deposit needs no number.
                            if (args.length > 0) {
                                // Double.parseDouble accepts forms such as 2.5 or 1e3, which
                                // arrives as 1000.0.
                                amount = Double.parseDouble(args[0]);
                            } else {
                                amount = CurrencyUtils.getAmount(item, currency);
                            }

                            // The trailing true is passed unchanged to doDeposit, which does the
                            // actual transfer and any messaging for it.
                            CurrencyUtils.doDeposit(plugin, player, amount, currency, true);
                        } catch (NumberFormatException e) {
                            // A non-numeric argument lands here and gets a usage line built from
                            // the configured deposit alias.
                            player.sendMessage(plugin.getPrefix() + Command.USAGE_TITLE.get() + ChatColor.RED + " /" + plugin.getConfigHandler().getAlias("deposit") + " <amount>");
                        }
                    } else {
                        player.sendMessage(plugin.getPrefix() + DEPOSIT_DONT_HAVE.get().replace("%currency%", Text.color(currency.getName()).replace("_", " ")));
                    }
                } else {
                    player.sendMessage(plugin.getPrefix() + DEPOSIT_NO_DEFAULT_CURRENCY.get());
                }
            } else {
                player.sendMessage(plugin.getPrefix() + PermissionRequirement.NO_PERMISSION_MESSAGE.get());
            }
        } else {
            // Non-player senders are only logged, as in the other commands.
            plugin.getInstance().getLogger().severe(String.format("[%s] - A player must run this command!", plugin.getInstance().getDescription().getName()));
        }
        return true;
    }
}
