/*
 * Shows a three-row screen asking the player to confirm deleting a bank, with a decline button in
 * slot 12 and a confirm button in slot 16. Subclasses supply onBack and onConfirm, and the buttons
 * call them after a click. This screen does not close or navigate by itself. Confirming asks the
 * plugin's bank handler to delete the bank, and onConfirm runs only if that returns true.
 * Otherwise the confirm button is restyled as an error marker, and its action is not replaced.
 */
package com.telvador.EpicCurrency.gui.bank;

import com.telvador.EpicCurrency.ColourPalette;
import com.telvador.EpicCurrency.EpicCurrency;
import com.telvador.EpicCurrency.base.gui.ActionType;
import com.telvador.EpicCurrency.base.gui.Button;
import com.telvador.EpicCurrency.base.gui.GUI;
import com.telvador.EpicCurrency.base.gui.Model;
import com.telvador.EpicCurrency.base.translations.Term;
import com.telvador.EpicCurrency.base.utils.XMaterial;
import com.telvador.EpicCurrency.base.visual.Animation;
import com.telvador.EpicCurrency.base.visual.Colours;
import com.telvador.EpicCurrency.storage.Bank;

import org.bukkit.entity.Player;

public abstract class BankConfirmDeleteView extends GUI {

    private final Player p;
    private final EpicCurrency plugin;
    /**
     * The bank shown in the title and handed to the handler's delete on confirm.
     */
    private final Bank bank;

    /**
     * Follows the bank name in the title. With the default text, a bank named Gold_Vault gives
     * "Gold Vault > Delete > Confirm".
     */
    private static final Term TITLE = Term.create("BankConfirmDeleteView.title", "Delete > Confirm");

    public BankConfirmDeleteView(Player player, EpicCurrency plugin, Bank bank) {
        super(player, plugin);
        this.p = player;
        this.plugin = plugin;
        this.bank = bank;
    }

    public abstract void onBack();
    public abstract void onConfirm();




    @Override
    public int getCurrentSlots() {
        // Three rows of nine is 27 slots, so slots 12 and 16 fall in the middle row, in columns
        // four and eight.
        return 9*3;
    }

    @Override
    public String getCurrentTitle() {
        return bank.getName().replace("_", " ") + " > " +TITLE.get();
    }

    @Override
    protected void construct(Model model) {
        model.button(12, this::DeclineButton);
        model.button(16, this::ConfirmButton);
    }

    private static final Term DECLINE_TITLE = Term.create("BankConfirmDeleteView.decline.title", "Decline");
    private static final Term DECLINE_LORE = Term.create("BankConfirmDeleteView.decline.lore", "Decline and go back", Colours.GRAY);

    private void DeclineButton(Button button){
        button.material(XMaterial.REDSTONE_BLOCK)
                .name(Animation.wave(DECLINE_TITLE.get(), ColourPalette.MAIN, Colours.WHITE))
                .lore(DECLINE_LORE.get());

        // The click type is ignored, so any click goes back.
        button.action((ActionType type, Player clicker) -> {
            onBack();
        });
    }

    private static final Term CONFIRM_TITLE = Term.create("BankConfirmDeleteView.confirm.title", "Confirm");
    private static final Term CONFIRM_LORE = Term.create("BankConfirmDeleteView.confirm.lore", "This can't be undone!", Colours.GRAY);
    private static final Term CONFIRM_ERROR_TITLE = Term.create("BankConfirmDeleteView.confirm.error.title", "ERROR");
    private static final Term CONFIRM_ERROR_LORE = Term.create("BankConfirmDeleteView.confirm.error.lore", "Something went wrong.", Colours.RED);

    private void ConfirmButton(Button button){
        button.material(XMaterial.EMERALD_BLOCK)
                .name(Animation.wave(CONFIRM_TITLE.get(), ColourPalette.MAIN, Colours.WHITE))
                .lore(CONFIRM_LORE.get());

        button.action((ActionType type, Player clicker) -> {
            // The delete result decides the branch: true passes control to the subclass, and false
            // keeps the player on this screen.
            if(plugin.getBankHandler().delete(bank)){
                onConfirm();
            } else {
                // The same button object is restyled as an error, and the delete lambda stays
                // attached to it.
                button.material(XMaterial.BLACK_STAINED_GLASS_PANE)
                        .name(Animation.wave(CONFIRM_ERROR_TITLE.get(), ColourPalette.MAIN, Colours.RED))
                        .lore(CONFIRM_ERROR_LORE.get());
            }
        });
    }

}
