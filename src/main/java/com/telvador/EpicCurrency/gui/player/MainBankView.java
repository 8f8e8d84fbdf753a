/*
 * Lists every bank held by the plugin's bank handler as a pageable menu, one button per bank
 * showing its icon, name and a click hint. Search matches the bank name with underscores shown as
 * spaces and colour removed. Clicking any bank opens a PlayerBankView for the same viewer, and
 * that view's back action either reopens this list or closes the inventory, depending on the
 * epiccurrency.user.bank.back permission. Subclasses decide what leaving the list itself does
 * through onBack.
 */
package com.telvador.EpicCurrency.gui.player;

import com.telvador.EpicCurrency.EpicCurrency;
import com.telvador.EpicCurrency.base.gui.Button;
import com.telvador.EpicCurrency.base.gui.pageable.BasicSearch;
import com.telvador.EpicCurrency.base.gui.pageable.PageableGUI;
import com.telvador.EpicCurrency.base.gui.pageable.SearchFeature;
import com.telvador.EpicCurrency.base.translations.Term;
import com.telvador.EpicCurrency.base.utils.ItemBuilder;
import com.telvador.EpicCurrency.base.visual.Colours;
import com.telvador.EpicCurrency.base.visual.Text;
import com.telvador.EpicCurrency.storage.Bank;

import org.bukkit.entity.Player;

public abstract class MainBankView extends PageableGUI<Bank> {

    private EpicCurrency plugin;
    /**
     * Viewer kept here so the nested bank view is opened for, and permission-checked against, the
     * same player this list was built for.
     */
    private Player p;

    public MainBankView(Player player, EpicCurrency plugin) {
        super(player, plugin);
        this.p = player;
        this.plugin = plugin;
    }

    private static final Term TITLE = Term.create("CategoryView.title", "All Banks");
    @Override
    public String getTitle() {
        return TITLE.get();
    }

    @Override
    public abstract void onBack();

    @Override
    public SearchFeature<Bank> getSearch() {
        // Underscores become spaces before colour stripping, so a bank stored as Gold_Bank is
        // found by typing "Gold Bank".
        return new BasicSearch<Bank>() {
            @Override
            public String[] getSearchableText(Bank bank) {
                return new String[]{Text.stripColor(Text.color(bank.getName().replace("_", " ")))};
            }
        };
    }

    @Override
    public Bank[] getObjects() {
        // Copies the handler's current list into a new array on every call, so the pages reflect
        // banks added or deleted since the last build.
        return plugin.getBankHandler().getBanks().toArray(new Bank[0]);
    }

    private static final Term CLICK_VIEW_BANK = Term.create("CategoryView.click.viewBank", "**Click** to open bank",
            Colours.GRAY, Colours.AQUA);
    @Override
    public void construct(Button button, Bank bank) {
        // The builder wraps the bank's icon material; name and lore are then set on it through
        // button.item().
        ItemBuilder item = new ItemBuilder(bank.getIcon());
        button.setItem(item);
        button.item()
                .name(Text.color(bank.getName()))
                .lore(
                        CLICK_VIEW_BANK.get()
                );
        // The click type is ignored, so every click on a bank button opens that bank's currency
        // view.
        button.action((type, clicker) ->
                new PlayerBankView(p, plugin, bank) {
                    @Override
                    public void onBack() {
                        // Players with the back permission return to this list; the rest have
                        // their inventory closed instead.
                        if (MainBankView.this.p.hasPermission("epiccurrency.user.bank.back"))
                            MainBankView.this.reopen();
                        else
                            MainBankView.this.p.closeInventory();
                    }
                }
        );
    }
}
