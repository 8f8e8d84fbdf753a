/*
 * Opens banking inventories for players in response to the bank command. A player with the view
 * permission who gives no arguments gets the main bank view. A player with either bank permission
 * who names a bank gets that bank's view, found by name through the bank handler. Both views are
 * anonymous subclasses whose back action just closes the inventory, and a non-player sender only
 * produces a log entry.
 */
package com.telvador.EpicCurrency.commands;

import com.telvador.EpicCurrency.EpicCurrency;
import com.telvador.EpicCurrency.base.command.requirements.PermissionRequirement;
import com.telvador.EpicCurrency.base.translations.Term;
import com.telvador.EpicCurrency.base.visual.Colours;
import com.telvador.EpicCurrency.gui.player.MainBankView;
import com.telvador.EpicCurrency.gui.player.PlayerBankView;
import com.telvador.EpicCurrency.storage.Bank;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.command.defaults.BukkitCommand;
import org.bukkit.entity.Player;

public class BankCommand extends BukkitCommand {
    private EpicCurrency plugin;

    /**
     * Registers under the name bank plus one alias read from config, and builds the usage string
     * from the same alias so it matches what players type.
     */
    public BankCommand(EpicCurrency plugin) {
        super("bank");
        this.plugin = plugin;
        this.description = "Open a bank";
        this.usageMessage = "/" + plugin.getConfigHandler().getAlias("bank") + " [bank name]";

        List<String> alias = new ArrayList<>();
        alias.add(plugin.getConfigHandler().getAlias("bank"));
        this.setAliases(alias);
    }

    /**
     * Shown when no bank matches the joined name; %bank% is replaced with that name exactly as
     * typed.
     */
    private static final Term BANK_DOESNT_EXIST = Term.create("BankCommand.bank.doesntExist", "A bank with the name of %bank% doesn't exist.", Colours.YELLOW);

    @Override
    public boolean execute(CommandSender sender, String alias, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            // Either permission passes this gate, but opening the main view with no arguments also
            // needs the view permission. A holder of only the plain bank permission must therefore
            // name a bank.
            if (player.hasPermission("epiccurrency.bank") || player.hasPermission("epiccurrency.bank.view")) {
                if (args.length == 0) {
                    if (player.hasPermission("epiccurrency.bank.view")) {
                        new MainBankView(player, plugin) {
                            @Override
                            public void onBack() {
                                player.closeInventory();
                            }
                        };
                    } else {
                        player.sendMessage(plugin.getPrefix() + PermissionRequirement.NO_PERMISSION_MESSAGE.get());
                    }
                } else {
                    // Bank names may contain spaces, so all arguments are joined
                    String bankName = "";
                    // The counter lets the first argument start the name without a leading space;
                    // for example, the arguments Royal and Bank give Royal Bank.
                    int i = 0;
                    for (String arg : args) {
                        if (i == 0) {
                            bankName = arg;
                        } else {
                            bankName += " " + arg;
                        }
                        i++;
                    }

                    // A null result means no bank has this name; rules such as case matching
                    // belong to the bank handler.
                    Bank bank = plugin.getBankHandler().getBankByName(bankName);
                    if (bank != null) {
                        // The view is created and not stored, and its onBack closes the inventory
                        // rather than moving to another screen.
                        new PlayerBankView(player, plugin, bank) {
                            @Override
                            public void onBack() {
                                player.closeInventory();
                            }
                        };
                    } else {
                        player.sendMessage(plugin.getPrefix() + BANK_DOESNT_EXIST.get().replace("%bank%", bankName));
                    }
                }
            } else {
                player.sendMessage(plugin.getPrefix() + PermissionRequirement.NO_PERMISSION_MESSAGE.get());
            }

        } else {
            // A console or other non-player sender gets no reply; the attempt is only logged at
            // severe level with the plugin's name.
            plugin.getInstance().getLogger().severe(String.format("[%s] - A player must run this command!", plugin.getInstance().getDescription().getName()));
        }


        // Every path returns true, including denials and unknown banks, which send their own
        // messages.
        return true;
    }
}
