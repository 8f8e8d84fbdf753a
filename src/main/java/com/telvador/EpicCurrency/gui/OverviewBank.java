/*
 * Bank tab of the admin overview: it lists the bank handler's banks and gives each one a button
 * whose click type chooses between editing, duplicating and deleting. Every view opened from a
 * button returns to this overview through its back handlers.
 */
package com.telvador.EpicCurrency.gui;

import com.telvador.EpicCurrency.EpicCurrency;
import com.telvador.EpicCurrency.base.gui.ActionType;
import com.telvador.EpicCurrency.base.gui.Button;
import com.telvador.EpicCurrency.base.translations.Term;
import com.telvador.EpicCurrency.base.visual.Colours;
import com.telvador.EpicCurrency.base.visual.Text;
import com.telvador.EpicCurrency.gui.bank.BankConfirmDeleteView;
import com.telvador.EpicCurrency.gui.bank.BankView;
import com.telvador.EpicCurrency.storage.Bank;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;

public class OverviewBank extends Overview<Bank> {

  /**
   * Holds the same plugin and player that were passed to the superclass, for use by the click
   * handlers.
   */
  private final EpicCurrency plugin;
  private final Player p;

  public OverviewBank(Player player, EpicCurrency plugin) {
    super(player, plugin, Page.BANK);
    this.p = player;
    this.plugin = plugin;
  }

  @Override
  public Bank[] getObjects() {
    return plugin.getBankHandler().getBanks().toArray(new Bank[0]);
  }

  @Override
  public void constructButton(Button button, Bank bank) {
    // Underscores in the stored name are shown as spaces, so Gold_Vault is displayed as Gold
    // Vault.
    button
        .material(bank.getIcon())
        .name(Text.color(bank.getName().replace("_", " ")));
    button.item().lore(EDIT.get());
    button.item().appendLore(DUPE.get());
    button.item().appendLore(DELETE.get());
    button.action((actionType, clicker) -> {
      // The drop key only opens a confirmation view; the bank is deleted through the handler only
      // in onConfirm, which then reopens this overview.
      if (actionType == ActionType.Q) {
        new BankConfirmDeleteView(p, plugin, bank) {

          @Override
          public void onBack() {
            OverviewBank.this.reopen();
          }

          @Override
          public void onConfirm() {
            OverviewBank.this.plugin.getBankHandler().delete(bank);
            OverviewBank.this.reopen();
          }
        };
      } else if (actionType == ActionType.SHIFT_RIGHT) {
        // The duplicate takes the name plus _CLONE, so Gold_Vault becomes Gold_Vault_CLONE, and it
        // joins the handler's list only when save returns true.
        Bank copy = bank.clone();
        copy.setName(copy.getName() + "_CLONE");
        if (plugin.getBankHandler().save(copy, false)) {
          plugin.getBankHandler().addBank(copy);
        }
      } else {
        // Any other click type opens the editor on this bank itself, flagged true as an existing
        // entry.
        new BankView(p, plugin, bank, true) {

          @Override
          public void onBack() {
            OverviewBank.this.reopen();
          }

          @Override
          public void onBack(InventoryCloseEvent inventoryCloseEvent) {
            OverviewBank.this.reopen();
          }
        };
      }
    });
  }

  private static final Term EDIT = Term.create("OverviewBank.click.edit", "**Click** to Edit", Colours.GRAY, Colours.AQUA);
  private static final Term DUPE = Term.create("OverviewBank.click.duplicate", "**Shift+Right Click** to duplicate", Colours.GRAY, Colours.AQUA);
  private static final Term DELETE = Term.create("OverviewBank.click.delete", "**Drop 'Q'** to Delete", Colours.GRAY, Colours.AQUA);
}
