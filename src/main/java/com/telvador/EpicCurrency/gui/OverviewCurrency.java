/*
 * Currency tab of the admin overview: it lists the currency handler's currencies and gives each
 * one a button whose click type chooses between editing, duplicating and deleting. Every view
 * opened from a button returns here through its back handlers, including closing the editor.
 */
package com.telvador.EpicCurrency.gui;

import com.telvador.EpicCurrency.EpicCurrency;
import com.telvador.EpicCurrency.base.gui.ActionType;
import com.telvador.EpicCurrency.base.gui.Button;
import com.telvador.EpicCurrency.base.translations.Term;
import com.telvador.EpicCurrency.base.visual.Colours;
import com.telvador.EpicCurrency.base.visual.Text;
import com.telvador.EpicCurrency.gui.currency.CurrencyConfirmDeleteView;
import com.telvador.EpicCurrency.gui.currency.CurrencyView;
import com.telvador.EpicCurrency.storage.Currency;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;

public class OverviewCurrency extends Overview<Currency> {

  /**
   * Holds the same plugin and player that were passed to the superclass, so the click handlers can
   * reach the currency handler and open views for this player.
   */
  private final EpicCurrency plugin;
  private final Player p;

  public OverviewCurrency(Player player, EpicCurrency plugin)
  {
    super(player, plugin, Page.CURRENCY);
    this.p = player;
    this.plugin = plugin;
  }

  @Override
  public Currency[] getObjects() {
    return plugin.getCurrencyHandler().getCurrencies().toArray(new Currency[0]);
  }

  @Override
  public void constructButton(Button button, Currency currency) {
    // Underscores in the stored name are shown as spaces, so Gold_Coin is displayed as Gold Coin.
    button
        .material(currency.getIcon())
        .name(Text.color(currency.getName().replace("_", " ")));
    button.item().lore(EDIT.get());
    button.item().appendLore(DUPE.get());
    button.item().appendLore(DELETE.get());
    button.action((actionType, clicker) -> {
      // The drop key only opens a confirmation view; the currency is deleted through the handler
      // only in onConfirm, which then reopens this overview.
      if (actionType == ActionType.Q) {
        new CurrencyConfirmDeleteView(p, plugin, currency) {

          @Override
          public void onBack() {
            OverviewCurrency.this.reopen();
          }

          @Override
          public void onConfirm() {
            OverviewCurrency.this.plugin.getCurrencyHandler().delete(currency);
            OverviewCurrency.this.reopen();
          }
        };
      } else if (actionType == ActionType.SHIFT_RIGHT) {
        // The duplicate takes the name plus _CLONE, so Gold_Coin becomes Gold_Coin_CLONE, and it
        // is added to the handler only when save returns true.
        Currency copy = currency.clone();
        copy.setName(copy.getName() + "_CLONE");
        if (plugin.getCurrencyHandler().save(copy, false)) {
          plugin.getCurrencyHandler().addCurrency(copy);
        }
      } else {
        // Any other click type opens the editor on this currency itself, flagged true as an
        // existing one, unlike the false passed by the overview's creation button.
        new CurrencyView(p, plugin, currency, true) {

          @Override
          public void onBack() {
            OverviewCurrency.this.reopen();
          }

          @Override
          public void onBack(InventoryCloseEvent inventoryCloseEvent) {
            OverviewCurrency.this.reopen();
          }
        };
      }
    });
  }

  private static final Term EDIT = Term.create("OverviewCurrency.click.edit", "**Click** to Edit", Colours.GRAY, Colours.AQUA);
  private static final Term DUPE = Term.create("OverviewCurrency.click.duplicate", "**Shift+Right Click** to duplicate", Colours.GRAY, Colours.AQUA);
  private static final Term DELETE = Term.create("OverviewCurrency.click.delete", "**Drop 'Q'** to Delete", Colours.GRAY, Colours.AQUA);
}
