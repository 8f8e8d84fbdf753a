/*
 * Admin menu in a 54-slot inventory with two tabs, currencies and banks, where each subclass
 * supplies its object list and how one object is drawn and handled on click. The static open
 * methods choose the tab, preferring the last tab a player picked as long as the player may still
 * use it. construct then lays out the tab buttons, up to 13 object buttons, a show-more button for
 * any overflow, and the settings and creation buttons. Every sub-view opened from here overrides
 * its back handlers to reopen this same overview instance, so leaving a sub-view returns to the
 * tab it came from.
 */
package com.telvador.EpicCurrency.gui;

import com.telvador.EpicCurrency.ColourPalette;
import com.telvador.EpicCurrency.EpicCurrency;
import com.telvador.EpicCurrency.base.gui.Button;
import com.telvador.EpicCurrency.base.gui.GUI;
import com.telvador.EpicCurrency.base.gui.Model;
import com.telvador.EpicCurrency.base.translations.Term;
import com.telvador.EpicCurrency.base.utils.ItemBuilder;
import com.telvador.EpicCurrency.base.utils.XMaterial;
import com.telvador.EpicCurrency.base.visual.Animation;
import com.telvador.EpicCurrency.base.visual.Colours;
import com.telvador.EpicCurrency.gui.bank.BankView;
import com.telvador.EpicCurrency.gui.currency.CurrencyView;
import com.telvador.EpicCurrency.gui.settings.CurrencySettingsView;
import com.telvador.EpicCurrency.gui.settings.SettingsView;
import com.telvador.EpicCurrency.storage.Bank;
import com.telvador.EpicCurrency.storage.Currency;

import java.util.Arrays;
import java.util.Optional;
import java.util.WeakHashMap;
import java.util.stream.Stream;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;

public abstract class Overview<OBJ> extends GUI {

  /**
   * Remembers each player's last chosen tab for open(player, plugin). This class only adds or
   * replaces entries; an entry goes once its player object is no longer held elsewhere.
   */
  private static final WeakHashMap<Player, Page> lastPage = new WeakHashMap<>();
  /**
   * Thirteen slots across two rows, 20 to 26 and 29 to 34, that hold object buttons; construct
   * fills any that stay unused with blank panes.
   */
  private final int[] contentSlots = new int[] { 20, 21, 22, 23, 24, 25, 26, 29, 30, 31, 32, 33, 34 };
  private final EpicCurrency plugin;
  private final Page current;

  /**
   * Picks the first usable tab in this order: remembered tab, then currency, then bank. Stream.of
   * keeps the null returned when nothing is remembered, and the filter drops it. Example: a player
   * with only epiccurrency.bank and no remembered tab fails the currency check and gets the bank
   * overview; a player with neither permission nor admin gets null and no overview is built.
   */
  public static Overview<?> open(Player player, EpicCurrency plugin) {
    Optional<Page> optional = Stream.of(lastPage.get(player), Page.CURRENCY, Page.BANK)
        .filter(page -> page != null && page.hasPermission(player))
        .findFirst();
    return optional.map(page -> open(player, plugin, page)).orElse(null);
  }

  /**
   * Maps a tab to its subclass; a null page falls through to null.
   */
  public static Overview<?> open(Player player, EpicCurrency plugin, Page page) {
    if (page == Page.CURRENCY)
      return new OverviewCurrency(player, plugin);
    if (page == Page.BANK)
      return new OverviewBank(player, plugin);
    return null;
  }

  /**
   * The tab subclasses pass their own page here; current drives which creation button is drawn and
   * which navigation button is marked selected.
   */
  protected Overview(Player player, EpicCurrency plugin, Page page) {
    super(player, plugin);
    this.plugin = plugin;
    this.current = page;
  }

  public abstract OBJ[] getObjects();

  public abstract void constructButton(Button button, OBJ obj);

  /**
   * Opens the currency settings view, whose back action reopens this overview instead of building
   * a new one, so the same tab is kept.
   */
  public void CurrencySettingsButton(Button button) {
    button.setItem(new ItemBuilder(XMaterial.COMMAND_BLOCK));
    button.item()
        .name(Animation.wave("EpicCurrency " + CURRENCY_SETTINGS_NAME.get(), ColourPalette.MAIN, Colours.WHITE));
    button.item().lore(CURRENCY_SETTINGS_LORE.get());
    button.action((actionType, clicker) -> new CurrencySettingsView(p, plugin) {

      @Override
      public void onBack() {
        Overview.this.reopen();
      }
    });
  }

  private static final Term CURRENCY_SETTINGS_NAME = Term.create("Overview.settings.currency.name", "Settings");
  private static final Term CURRENCY_SETTINGS_LORE = Term.create("Overview.settings.currency.lore",
      "**Click** to modify", Colours.GRAY,
      Colours.AQUA);

  /**
   * Same pattern as the currency settings button, but opens the general settings view.
   */
  public void GeneralSettingsButton(Button button) {
    button.setItem(new ItemBuilder(XMaterial.CHAIN_COMMAND_BLOCK));
    button.item().name(Animation.wave(GENERAL_SETTINGS_NAME.get(), ColourPalette.MAIN, Colours.WHITE));
    button.item().lore(GENERAL_SETTINGS_LORE.get());
    button.action((actionType, clicker) -> new SettingsView(p, plugin) {

      @Override
      public void onBack() {
        Overview.this.reopen();
      }
    });
  }

  private static final Term GENERAL_SETTINGS_NAME = Term.create("Overview.settings.general.name", "General Settings");
  private static final Term GENERAL_SETTINGS_LORE = Term.create("Overview.settings.general.lore",
      "**Click** to modify", Colours.GRAY,
      Colours.AQUA);

  @Override
  public int getCurrentSlots() {
    return 54;
  }

  @Override
  public String getCurrentTitle() {
    return "EpicCurrency v" + plugin.getVersion();
  }

  @Override
  protected void construct(Model model) {
    model.button(4, button -> NavigationButton(button, "Currency", XMaterial.DIAMOND, Page.CURRENCY));
    model.button(6, button -> NavigationButton(button, "Bank", XMaterial.CHEST, Page.BANK));

    // The full count is taken before trimming so the show-more button can report how many were
    // left out. Example: 20 objects fill all 13 content slots and slot 35 reads 7 more; 5 objects
    // fill 5 slots, the other 8 get blank panes, and slot 35 gets a blank pane too.
    OBJ[] objects = getObjects();
    int count = objects.length;
    if (objects.length > contentSlots.length) {
      objects = Arrays.copyOfRange(objects, 0, contentSlots.length);
    }
    // The slot is read from index before each lambda is built, so each button keeps its own slot
    // while index keeps advancing; after the first loop index equals the number of objects shown.
    int index = 0;
    for (OBJ object : objects) {
      model.button(contentSlots[index], button -> constructButton(button, object));
      index++;
    }
    while (index != contentSlots.length) {
      model.button(contentSlots[index], button -> button.material(XMaterial.GRAY_STAINED_GLASS_PANE).name("§e"));
      index++;
    }
    if (count != objects.length) {
      // Copied into a local because objects is reassigned above and so cannot be captured by the
      // lambda.
      int shown = objects.length;
      model.button(35, button -> ShowMoreButton(button, count - shown));
    } else {
      model.button(35, button -> button.material(XMaterial.GRAY_STAINED_GLASS_PANE).name("§e"));
    }

    // SHOW BUTTONS
    model.button(46, this::GeneralSettingsButton);
    // What this button shows and does depends on the current tab; see CreationButton.
    model.button(50, this::CreationButton);
    model.button(54, this::CurrencySettingsButton);
  }

  /**
   * Each branch opens an editor on a fresh object, passing false where the tab subclasses pass
   * true for an existing one. Both back handlers, including the one that takes the close event,
   * reopen this overview, so simply closing the editor also comes back here.
   */
  public void CreationButton(Button button) {
    if (current == Page.CURRENCY) {
      button.setItem(new ItemBuilder(XMaterial.DIAMOND_BLOCK));
      button.item().name(Animation.wave(CREATE_CURRENCY.get(), ColourPalette.MAIN, Colours.WHITE));
      button.item().lore(CREATE_CURRENCY_LORE.get());
      button.action((actionType, clicker) -> new CurrencyView(p, plugin, new Currency(plugin), false) {

        @Override
        public void onBack() {
          Overview.this.reopen();
        }

        @Override
        public void onBack(InventoryCloseEvent inventoryCloseEvent) {
          Overview.this.reopen();
        }
      });
    }

    if (current == Page.BANK) {
      button.setItem(new ItemBuilder(XMaterial.ENDER_CHEST));
      button.item().name(Animation.wave(CREATE_BANK.get(), ColourPalette.MAIN, Colours.WHITE));
      button.item().lore(CREATE_BANK_LORE.get());
      button.action((actionType, clicker) -> new BankView(p, plugin, new Bank("New_Bank", XMaterial.ENDER_CHEST, ""), false) {

        @Override
        public void onBack() {
          Overview.this.reopen();
        }

        @Override
        public void onBack(InventoryCloseEvent inventoryCloseEvent) {
          Overview.this.reopen();
        }
      });
    }
  }

  private static final Term CREATE_CURRENCY = Term.create("Overview.creation.currency.name", "New Currency");
  private static final Term CREATE_CURRENCY_LORE = Term.create("Overview.creation.currency.lore",
      "**Click** to create", Colours.GRAY,
      Colours.AQUA);
  private static final Term CREATE_BANK = Term.create("Overview.creation.bank.name", "New Bank");
  private static final Term CREATE_BANK_LORE = Term.create("Overview.creation.bank.lore", "**Click** to create",
      Colours.GRAY, Colours.AQUA);

  private static final Term SHOW_MORE_NAME = Term.create("Overview.showMore.name", "Show All");
  private static final Term SHOW_MORE_LORE = Term.create("Overview.showMore.lore", "Click to show **%more%** more...",
      Colours.GRAY,
      Colours.YELLOW);

  private void ShowMoreButton(Button button, int remaining) {
    button
        .material(XMaterial.BLUE_STAINED_GLASS_PANE)
        .name(Animation.wave(SHOW_MORE_NAME.get(), ColourPalette.MAIN, Colours.WHITE))
        .lore(SHOW_MORE_LORE.get().replace("%more%", "" + remaining));
    // The extended view gets the same tab and calls back into this overview for its objects and
    // button drawing, so it pages through the whole untrimmed array, fetched afresh, with the same
    // click actions as here.
    button.action((actionType, clicker) -> new ExtendedContentView<OBJ>(p, plugin, current) {

      @Override
      public void onBack() {
        Overview.this.reopen();
      }

      @Override
      public OBJ[] getObjects() {
        return Overview.this.getObjects();
      }

      @Override
      public void construct(Button button, OBJ object) {
        Overview.this.constructButton(button, object);
      }
    });
  }

  private static final Term NO_PERMS = Term.create("Overview.navigation.nopermission",
      "You do not have **permissions** to access this tab", Colours.GRAY, Colours.RED);
  private static final Term SELECT = Term.create("Overview.navigation.select", "Click to **select** this Tab",
      Colours.GRAY,
      Colours.YELLOW);
  private static final Term SELECTED = Term.create("Overview.navigation.select.current",
      "This Tab is currently **Selected**", Colours.GRAY,
      Colours.GREEN);

  /**
   * Without the tab's permission the button is a red pane with no action. The current tab shows
   * the selected lore and an enchantment so its icon glints, and clicking it does nothing.
   * Clicking another tab records it in lastPage for this player and opens that tab's overview.
   */
  private void NavigationButton(Button button, String title, XMaterial material, Page page) {
    if (!page.hasPermission(p)) {
      button
          .material(XMaterial.RED_STAINED_GLASS)
          .name(Animation.wave(title, Colours.RED, Colours.WHITE)).lore(NO_PERMS.get());
      return;
    }
    button
        .material(material)
        .name(Animation.wave(title, ColourPalette.MAIN, Colours.WHITE))
        .lore(current == page ? SELECTED.get() : SELECT.get());
    if (current == page) {
      button.item().addEnchantment(Enchantment.LUCK, 1);
    }
    button.action((actionType, clicker) -> {
      if (page != current) {
        lastPage.put(p, page);
        Overview.open(p, plugin, page);
      }
    });
  }

  public enum Page {
    CURRENCY, BANK;

    /**
     * The admin permission grants every tab; otherwise the tab's own node is needed, built from
     * the lowercased constant name, for example epiccurrency.bank for BANK.
     */
    public boolean hasPermission(Player player) {
      return player.hasPermission("epiccurrency.admin") || player.hasPermission(getSpecificPermission());
    }

    public String getSpecificPermission() {
      return "epiccurrency." + name().toLowerCase();
    }
  }
}
