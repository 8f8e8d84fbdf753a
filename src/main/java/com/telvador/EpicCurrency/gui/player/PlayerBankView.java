/*
 * Shows the currencies of one bank as a pageable menu for a player, titled with the bank name and
 * the player's Vault economy balance. Each button shows a copy of the currency item with its
 * amount lore removed, followed by withdraw and deposit hints. A left click prompts for an amount
 * to withdraw and a right click for an amount to deposit. Parsed amounts go to
 * CurrencyUtils.withdraw or CurrencyUtils.doDeposit, and the view reopens once the prompt is
 * answered or closed. Subclasses decide what onBack does.
 */
package com.telvador.EpicCurrency.gui.player;

import com.telvador.EpicCurrency.EpicCurrency;
import com.telvador.EpicCurrency.base.dialog.UserInput;
import com.telvador.EpicCurrency.base.gui.ActionType;
import com.telvador.EpicCurrency.base.gui.Button;
import com.telvador.EpicCurrency.base.gui.pageable.BasicSearch;
import com.telvador.EpicCurrency.base.gui.pageable.PageableGUI;
import com.telvador.EpicCurrency.base.gui.pageable.SearchFeature;
import com.telvador.EpicCurrency.base.translations.Term;
import com.telvador.EpicCurrency.base.visual.Colours;
import com.telvador.EpicCurrency.base.visual.Text;
import com.telvador.EpicCurrency.storage.Bank;
import com.telvador.EpicCurrency.storage.Currency;
import com.telvador.EpicCurrency.utils.CurrencyUtils;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public abstract class PlayerBankView extends PageableGUI<Currency> {
    private final Player p;
    /**
     * The bank whose currency list this view pages through; it is only assigned in the
     * constructor.
     */
    private Bank bank;
    private final EpicCurrency plugin;

    public PlayerBankView(Player player, EpicCurrency plugin, Bank bank) {
        super(player, plugin);
        this.p = player;
        this.plugin = plugin;
        this.bank = bank;
    }

    @Override
    public Currency[] getObjects() {
        // A new array is built from the bank's own currency list on each call, not from the
        // currency handler.
        return bank.getCurrencies().toArray(new Currency[0]);
    }

    @Override
    public String getTitle() {
        // Underscores are replaced after colouring here, while search replaces them before. The
        // balance is appended as a Java double string, so a balance of 250 reads "250.0".
        return Text.color(bank.getName()).replace("_", " ") + " " + plugin.getVaultHook().getEconomy().getBalance(p);
    }

    @Override
    public SearchFeature<Currency> getSearch() {
        return new BasicSearch<Currency>() {
            @Override
            public String[] getSearchableText(Currency currency) {
                // Search text is the currency name with underscores as spaces and colour stripped,
                // matching how bank names are searched.
                return new String[]{Text.stripColor(Text.color(currency.getName().replace("_", " ")))};
            }
        };
    }

    private static final Term WITHDRAW = Term.create("PlayerBankView.withdraw",
            "**Left Click** to withdraw", Colours.GRAY, Colours.AQUA);
    private static final Term WITHDRAW_TITLE = Term.create("PlayerBankView.withdraw.title",
            "Enter an amount to withdraw", Colours.GOLD);
    private static final Term WITHDRAW_SUBTITLE = Term.create("PlayerBankView.withdraw.subtitle",
            "Numbers only! (Maximum: %max%)", Colours.GRAY);

    private static final Term DEPOSIT = Term.create("PlayerBankView.deposit",
            "**Right Click** to deposit", Colours.GRAY, Colours.AQUA);
    private static final Term DEPOSIT_TITLE = Term.create("PlayerBankView.deposit.title",
            "Enter an amount to deposit", Colours.GOLD);
    private static final Term DEPOSIT_SUBTITLE = Term.create("PlayerBankView.deposit.subtitle",
            "Numbers only!", Colours.GRAY);

    @Override
    public void construct(Button button, Currency currency) {
        // Cloning keeps the lore changes below off the currency's own ItemStack; removeLoreAmount
        // returns the item that is then shown.
        ItemStack item = currency.getItem().clone();
        item = CurrencyUtils.removeLoreAmount(item, currency);
        button.setItem(item);
        // The empty string adds a blank line between the item's lore and the two click hints.
        button.item()
                .appendLore("",
                        WITHDRAW.get(), DEPOSIT.get());
        // Only left and right clicks act; any other click type leaves the view as it is.
        button.action((type, clicker) -> {
            if (type == ActionType.LEFT) {
                // The maximum is the currency's max stack concatenated as a double, so the default
                // of 100000.0 shows as "Maximum: 100000.0".
                new UserInput(p, plugin, WITHDRAW_TITLE.get(), WITHDRAW_SUBTITLE.get().replace("%max%", "" + currency.getMaxStack())) {
                    @Override
                    public boolean onResult(String input) {
                        try {
                            // Double.parseDouble trims surrounding whitespace and accepts forms
                            // like "1e3" (1000.0). Text that is not a number gets the prompt's
                            // subtitle as a reply, and the view reopens either way.
                            double amt = Double.parseDouble(input);
                            // No sign or range check is done here; the parsed amount goes straight
                            // to CurrencyUtils.withdraw.
                            CurrencyUtils.withdraw(PlayerBankView.this.plugin, PlayerBankView.this.p, amt, currency, false);
                        } catch (NumberFormatException e) {
                            // On unparseable input the player gets the prompt's subtitle, with the
                            // prefix and the same maximum, as the error message.
                            PlayerBankView.this.p.sendMessage(PlayerBankView.this.plugin.getPrefix() + WITHDRAW_SUBTITLE.get().replace("%max%", "" + currency.getMaxStack()));
                        }
                        // Reopening after both success and failure brings back the menu, whose
                        // title then shows the current balance.
                        PlayerBankView.this.reopen();
                        return true;
                    }

                    @Override
                    public void onClose(Player player) {
                        // Closing the prompt without answering also returns the player to this
                        // bank view.
                        PlayerBankView.this.reopen();
                    }
                };
            } else if (type == ActionType.RIGHT) {
                new UserInput(p, plugin, DEPOSIT_TITLE.get(), DEPOSIT_SUBTITLE.get()) {
                    @Override
                    public boolean onResult(String input) {
                        try {
                            // Deposit input is parsed under the same rules as withdrawals, and
                            // CurrencyUtils.doDeposit receives the value unchecked.
                            double amt = Double.parseDouble(input);
                            CurrencyUtils.doDeposit(PlayerBankView.this.plugin, PlayerBankView.this.p, amt, currency, false);
                        } catch (NumberFormatException e) {
                            // The deposit error repeats the "Numbers only!" subtitle, which
                            // carries no maximum.
                            PlayerBankView.this.p.sendMessage(PlayerBankView.this.plugin.getPrefix() + DEPOSIT_SUBTITLE.get());
                        }
                        PlayerBankView.this.reopen();
                        return true;
                    }

                    @Override
                    public void onClose(Player player) {
                        PlayerBankView.this.reopen();
                    }
                };
            }
        });
    }
}
