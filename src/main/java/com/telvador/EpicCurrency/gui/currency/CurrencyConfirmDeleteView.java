/*
 * Shows a 27-slot screen that asks the player to confirm deleting one currency. The decline block
 * in slot 12 calls onBack, and the confirm block in slot 16 asks the plugin's currency handler to
 * delete the currency. On success onConfirm runs; on failure the confirm button is restyled in
 * place as an error and the view stays put. Subclasses decide where each outcome leads by
 * implementing the two abstract hooks.
 */
package com.telvador.EpicCurrency.gui.currency;

import com.telvador.EpicCurrency.ColourPalette;
import com.telvador.EpicCurrency.EpicCurrency;
import com.telvador.EpicCurrency.base.gui.Button;
import com.telvador.EpicCurrency.base.gui.GUI;
import com.telvador.EpicCurrency.base.gui.Model;
import com.telvador.EpicCurrency.base.translations.Term;
import com.telvador.EpicCurrency.base.utils.XMaterial;
import com.telvador.EpicCurrency.base.visual.Animation;
import com.telvador.EpicCurrency.base.visual.Colours;
import com.telvador.EpicCurrency.base.visual.Text;
import com.telvador.EpicCurrency.storage.Currency;

import org.bukkit.entity.Player;

public abstract class CurrencyConfirmDeleteView extends GUI {

    private final Player p;
    private final EpicCurrency plugin;
    private final Currency currency;

    public CurrencyConfirmDeleteView(Player p, EpicCurrency plugin, Currency currency) {
        super(p, plugin);
        this.p = p;
        this.plugin = plugin;
        this.currency = currency;
    }

    /**
     * Runs when the player declines; the subclass chooses which view to return to.
     */
    public abstract void onBack();

    /**
     * Runs only after the handler reports a successful delete, so it can assume the currency is
     * gone.
     */
    public abstract void onConfirm();

    @Override
    public int getCurrentSlots() { return 27; }

    private static final Term TITLE = Term.create("CurrencyConfirmDeleteView.title", "Delete > Confirm");

    @Override
    public String getCurrentTitle() {
        // Underscores in the stored name are shown as spaces, so a currency stored as Gold_Coin
        // gets a title beginning "Gold Coin > ".
        return Text.color(currency.getName().replace("_", " ")) + " > " + TITLE.get();
    }

    @Override
    protected void construct(Model model) {
        // Slots 12 and 16 sit in the middle row of the three-row inventory.
        model.button(12, this::DeclineButton);
        model.button(16, this::ConfirmButton);
    }

    private static final Term DECLINE_TITLE = Term.create("CurrencyConfirmDeleteView.decline.title", "Decline");
    private static final Term DECLINE_LORE = Term.create("CurrencyConfirmDeleteView.decline.lore", "Decline and go back", Colours.GRAY);

    private void DeclineButton(Button button) {
        button
                .material(XMaterial.REDSTONE_BLOCK)
                .name(Animation.wave(DECLINE_TITLE.get(), ColourPalette.MAIN, Colours.WHITE))
                .lore(DECLINE_LORE.get());
        button.action((type, clicker) -> this.onBack());
    }

    private static final Term CONFIRM_TITLE = Term.create("ShopConfirmDeleteView.confirm.title", "Confirm");
    private static final Term CONFIRM_LORE = Term.create("ShopConfirmDeleteView.confirm.lore", "This can't be undone!", Colours.GRAY);
    private static final Term CONFIRM_ERROR_TITLE = Term.create("ShopConfirmDeleteView.confirm.error.title", "ERROR");
    private static final Term CONFIRM_ERROR_LORE = Term.create("ShopConfirmDeleteView.confirm.error.lore", "Something went wrong.", Colours.RED);

    private void ConfirmButton(Button button) {
        button
                .material(XMaterial.EMERALD_BLOCK)
                .name(Animation.wave(CONFIRM_TITLE.get(), ColourPalette.MAIN, Colours.WHITE))
                .lore(CONFIRM_LORE.get());
        button.action((type, clicker) -> {
            // delete returns false on failure, and then neither hook runs, so the player stays on
            // this screen.
            if (plugin.getCurrencyHandler().delete(currency))
                this.onConfirm();
            else {
                // The existing button object is restyled rather than the view being rebuilt, so
                // the error shows on the same slot.
                button
                        .material(XMaterial.BLACK_STAINED_GLASS_PANE)
                        .name(Animation.wave(CONFIRM_ERROR_TITLE.get(), ColourPalette.MAIN, Colours.RED))
                        .lore(CONFIRM_ERROR_LORE.get());
            }
        });
    }

}
