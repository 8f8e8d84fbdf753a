/*
 * Builds a 54-slot editor for creating or editing one currency. Each setting button opens either a
 * chat UserInput or a MaterialPickerView, writes the answer into the shared Currency object and
 * then reopens this view, so every button is rebuilt from the new values. The save button hands
 * the currency to the currency handler; on a rename it removes the old entry, and it registers a
 * currency that is not yet in the handler. originalName is captured at construction and later used
 * to detect a rename and to find the old file. Clicking an item in the player's own inventory
 * makes a copy of it the currency's item.
 */
package com.telvador.EpicCurrency.gui.currency;

import com.telvador.EpicCurrency.ColourPalette;
import com.telvador.EpicCurrency.EpicCurrency;
import com.telvador.EpicCurrency.base.dialog.UserInput;
import com.telvador.EpicCurrency.base.gui.Button;
import com.telvador.EpicCurrency.base.gui.GUI;
import com.telvador.EpicCurrency.base.gui.Model;
import com.telvador.EpicCurrency.base.translations.Term;
import com.telvador.EpicCurrency.base.translations.Words;
import com.telvador.EpicCurrency.base.utils.Utils;
import com.telvador.EpicCurrency.base.utils.XMaterial;
import com.telvador.EpicCurrency.base.views.MaterialPickerView;
import com.telvador.EpicCurrency.base.visual.Animation;
import com.telvador.EpicCurrency.base.visual.Colours;
import com.telvador.EpicCurrency.base.visual.Text;
import com.telvador.EpicCurrency.storage.Currency;

import java.io.File;
import java.util.Optional;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public abstract class CurrencyView extends GUI {

    private final Player p;
    private final EpicCurrency plugin;

    /**
     * The one Currency instance that every edit button changes in place; nothing is stored until
     * the save button succeeds.
     */
    private Currency currency;
    /**
     * Extra lore line for the save button; it stays empty until a failed save puts the error text
     * into it.
     */
    private String append = "";

    /**
     * The currency's name at the moment the view opened, with colour codes applied and then
     * stripped so only plain text remains.
     */
    private final String originalName;

    /**
     * True when an existing currency is edited; it picks the title word and the save mode.
     */
    private boolean edit;

    public CurrencyView(Player p, EpicCurrency plugin, Currency currency, boolean edit) {
        super(p, plugin);
        this.p = p;
        this.plugin = plugin;
        this.currency = currency;
        this.edit = edit;

        this.originalName = Text.stripColor(Text.color(currency.getName()));
    }

    @Override
    public int getCurrentSlots() {return 6 * 9; }

    private static final Term TITLE_EDIT = Term.create("CurrencyView.edit.title", "Edit", Colours.WHITE);
    private static final Term TITLE_CREATE = Term.create("CurrencyView.create.title", "Create", Colours.WHITE);

    @Override
    public String getCurrentTitle() {
        // For example, a currency named Gold_Coin being edited gets the title "Gold Coin > Edit".
        return Text.color(currency.getName().replace("_", " ")) + ChatColor.WHITE + " > " + (edit ? TITLE_EDIT.get() : TITLE_CREATE.get());
    }

    @Override
    public void construct(Model model) {
        // The seven setting buttons fill slots 10 to 16 along the second row, and slot 18 holds
        // the save button.
        model.button(10, this::RenameButton);
        model.button(11, this::MaterialButton);
        model.button(12, this::PrefixButton);
        model.button(13, this::SuffixButton);
        model.button(14, this::VaultValueButton);
        model.button(15, this::MaxStackButton);
        model.button(16, this::DefaultCurrencyButton);
        model.button(18, this::SaveButton);
        // Previews the currency's current item; because edits reopen the view, it always shows the
        // latest choice.
        model.button(32, b -> b.setItem(currency.getItem()));
        model.button(50, b -> Utils.BackButton(b, ((t, c) -> this.onBack())));
    }

    private static final Term RENAME_NAME = Term.create("CurrencyView.rename.name", "Rename");
    private static final Term RENAME_LORE_CLICK = Term.create("CurrencyView.rename.click", "**Click** to rename currency", Colours.GRAY, Colours.AQUA);
    private static final Term RENAME_LORE_CURRENT = Term.create("CurrencyView.rename.current", "Current Name: %current%", Colours.GRAY);
    private static final Term RENAME_NAME_SUB = Term.create("CurrencyView.rename.subtitle", "Type in a new **name**", Colours.GRAY, Colours.GOLD);

    /**
     * Builds the rename button. Names are stored with underscores in place of spaces and shown
     * with spaces, so typing "Gold Coin" stores Gold_Coin.
     */
    private void RenameButton(Button button) {
        button
                .material(XMaterial.NAME_TAG)
                .name(Animation.wave(RENAME_NAME.get(), ColourPalette.MAIN, Colours.WHITE))
                .lore(RENAME_LORE_CLICK.get(), "", RENAME_LORE_CURRENT.get().replace("%current%", Text.color(currency.getName().replace("_", " "))));
        button.action((type, clicker) -> new UserInput(p, plugin, RENAME_NAME.get(), RENAME_NAME_SUB.get()) {
            @Override
            public void onClose(Player p) {
                // Closing the prompt without an answer returns to the editor with the currency
                // unchanged.
                CurrencyView.this.reopen();
            }

            @Override
            public boolean onResult(String message) {
                // The name may keep colour codes; the save step strips them before checking
                // whether the name changed.
                currency.setName(message.replace(" ", "_"));
                CurrencyView.this.reopen();
                // Every message is accepted here; a clash with another currency's name is only
                // caught when saving.
                return true;
            }
        });
    }

    private static final Term MATERIAL_NAME = Term.create("CurrencyView.material.name", "Change Material");
    private static final Term MATERIAL_PICKER_TITLE = Term.create("CurrencyView.material.picker.title", "Item > Material", Colours.WHITE);
    private static final Term MATERIAL_LORE_CLICK = Term.create("CurrencyView.material.click", "**Click** to change material", Colours.GRAY, Colours.AQUA);
    private static final Term MATERIAL_LORE_CURRENT = Term.create("CurrencyView.material.current", "Current: %current%", Colours.GRAY);

    private void MaterialButton(Button button) {
        button
                .material(XMaterial.ANVIL)
                .name(Animation.wave(MATERIAL_NAME.get(), ColourPalette.MAIN, Colours.WHITE))
                .lore(MATERIAL_LORE_CLICK.get(), "", MATERIAL_LORE_CURRENT.get().replace("%current%", Utils.getEnumName(currency.getItem().getType())));
        button.action((type, clicker) -> new MaterialPickerView(p, plugin, MATERIAL_PICKER_TITLE.get()) {
            @Override
            public void choose(Player p, XMaterial xMaterial) {
                // An XMaterial may have no Bukkit material on the running server; then the item
                // stays as it was, but the editor still reopens.
                Optional<Material> mat = xMaterial.getBukkitMaterial();
                if (mat.isPresent()) {
                    // A new ItemStack of the chosen material has an amount of one and no custom
                    // meta, so any name or lore on the old item is dropped.
                    currency.setItem(new ItemStack(mat.get()));
                }
                CurrencyView.this.reopen();
            }

            @Override
            public void onBack(InventoryCloseEvent e) {
                CurrencyView.this.reopen();
            }

            @Override
            public void onBack() {
                CurrencyView.this.reopen();
            }
        });
    }

    private static final Term PREFIX = Term.create("CurrencyView.prefix.name", "Prefix");
    private static final Term PREFIX_CLICK = Term.create("CurrencyView.prefix.click", "Click to Change Prefix", Colours.GRAY);
    private static final Term PREFIX_CURRENT = Term.create("CurrencyView.prefix.current", "Current: **%current%**", Colours.GRAY, Colours.YELLOW);
    private static final Term PREFIX_TITLE = Term.create("CurrencyView.prefix.input.title", "Set a new Prefix", Colours.AQUA);
    private static final Term PREFIX_SUB = Term.create("CurrencyView.prefix.input.subtitle", "Type in a prefix", Colours.AQUA);
    private static final Term PREFIX_ACTION = Term.create("CurrencyView.prefix.input.actionbar", "Type '**%none%**' to clear the prefix", Colours.YELLOW, Colours.RED);

    private void PrefixButton(Button button) {
        button
                .material(XMaterial.STONE_BUTTON)
                .name(Animation.wave(PREFIX.get(), ColourPalette.MAIN, Colours.WHITE))
                .lore(PREFIX_CLICK.get());
        // Joining with an empty string means a null prefix is shown as the text null instead of
        // throwing.
        button.item().appendLore("", PREFIX_CURRENT.get().replace("%current%", currency.getPrefix() + ""));
        button.action((type, clicker) -> new UserInput(p, plugin, PREFIX_TITLE.get(), PREFIX_SUB.get(), PREFIX_ACTION.get().replace("%none%", Words.NONE.get())) {
            @Override
            public void onClose(Player p) {
                CurrencyView.this.reopen();
            }

            @Override
            public boolean onResult(String message) {
                // Typing the exact translated word for none clears the prefix; the comparison is
                // case-sensitive.
                if (message.equals(Words.NONE.get())) message = "";
                currency.setPrefix(message);
                CurrencyView.this.reopen();
                return true;
            }
        });
    }

    private static final Term SUFFIX = Term.create("CurrencyView.suffix.name", "Suffix");
    private static final Term SUFFIX_CLICK = Term.create("CurrencyView.suffix.click", "Click to Change Suffix", Colours.GRAY);
    private static final Term SUFFIX_CURRENT = Term.create("CurrencyView.suffix.current", "Current: **%current%**", Colours.GRAY, Colours.YELLOW);
    private static final Term SUFFIX_TITLE = Term.create("CurrencyView.suffix.input.title", "Set a new Suffix", Colours.AQUA);
    private static final Term SUFFIX_SUB = Term.create("CurrencyView.suffix.input.subtitle", "Type in a suffix", Colours.AQUA);
    private static final Term SUFFIX_ACTION = Term.create("CurrencyView.suffix.input.actionbar", "Type '**%none%**' to clear the suffix", Colours.YELLOW, Colours.RED);

    private void SuffixButton(Button button) {
        button
                .material(XMaterial.OAK_BUTTON)
                .name(Animation.wave(SUFFIX.get(), ColourPalette.MAIN, Colours.WHITE))
                .lore(SUFFIX_CLICK.get());
        // Shows the current suffix the same way the prefix button shows the prefix.
        button.item().appendLore("", SUFFIX_CURRENT.get().replace("%current%", currency.getSuffix() + ""));
        button.action((type, clicker) -> new UserInput(p, plugin, SUFFIX_TITLE.get(), SUFFIX_SUB.get(), SUFFIX_ACTION.get().replace("%none%", Words.NONE.get())) {
            @Override
            public void onClose(Player p) {
                CurrencyView.this.reopen();
            }

            @Override
            public boolean onResult(String message) {
                // As with the prefix, only an exact match of the translated none word clears the
                // suffix.
                if (message.equals(Words.NONE.get())) message = "";
                currency.setSuffix(message);
                CurrencyView.this.reopen();
                return true;
            }
        });
    }

    private static final Term VAULT_VALUE_NAME = Term.create("CurrencyView.value.name", "Value");
    private static final Term VAULT_VALUE_CLICK = Term.create("CurrencyView.value.click", "Click to Change the Value", Colours.GRAY);
    private static final Term VAULT_VALUE_CURRENT = Term.create("CurrencyView.value.current", "Current: **%current%**", Colours.GRAY, Colours.YELLOW);
    private static final Term VAULT_VALUE_TITLE = Term.create("CurrencyView.value.input.title", "Set a Value", Colours.AQUA);
    private static final Term VAULT_VALUE_SUB = Term.create("CurrencyView.value.input.subtitle", "Type in a value (Greater than 0)", Colours.AQUA);

    private void VaultValueButton(Button button) {
        button
                .material(XMaterial.DIAMOND)
                .name(Animation.wave(VAULT_VALUE_NAME.get(), ColourPalette.MAIN, Colours.WHITE))
                .lore(VAULT_VALUE_CLICK.get());
        // Shows the value the currency is worth; it is only changed through the prompt below.
        button.item().appendLore("", VAULT_VALUE_CURRENT.get().replace("%current%", currency.getVaultValue() + ""));
        button.action((type, clicker) -> new UserInput(p, plugin, VAULT_VALUE_TITLE.get(), VAULT_VALUE_SUB.get()) {
            @Override
            public void onClose(Player p) {
                CurrencyView.this.reopen();
            }

            @Override
            public boolean onResult(String message) {
                // Zero or a negative number becomes 0.1, and text that doesn't parse as a number
                // also falls back to 0.1.
                try {
                    double value = Double.parseDouble(message);
                    // For example, "2.5" is stored as 2.5 and "-3" is stored as 0.1.
                    if (value <= 0) value = 0.1;
                    currency.setVaultValue(value);
                } catch (NumberFormatException ignored) {
                    currency.setVaultValue(0.1);
                }
                CurrencyView.this.reopen();
                return true;
            }
        });
    }

    private static final Term MAX_STACK_NAME = Term.create("CurrencyView.maxStack.name", "Max Stack Size");
    private static final Term MAX_STACK_CLICK = Term.create("CurrencyView.maxStack.click", "Click to Change the Max Stack Size", Colours.GRAY);
    private static final Term MAX_STACK_CURRENT = Term.create("CurrencyView.maxStack.current", "Current: **%current%**", Colours.GRAY, Colours.YELLOW);
    private static final Term MAX_STACK_TITLE = Term.create("CurrencyView.maxStack.input.title", "Set the Max Stack Size", Colours.AQUA);
    private static final Term MAX_STACK_SUB = Term.create("CurrencyView.maxStack.input.subtitle", "Type in a value (Greater than 0)", Colours.AQUA);

    private void MaxStackButton(Button button) {
        button
                .material(XMaterial.PAPER)
                .name(Animation.wave(MAX_STACK_NAME.get(), ColourPalette.MAIN, Colours.WHITE))
                .lore(MAX_STACK_CLICK.get());
        button.item().appendLore("", MAX_STACK_CURRENT.get().replace("%current%", currency.getMaxStack() + ""));
        button.action((type, clicker) -> new UserInput(p, plugin, MAX_STACK_TITLE.get(), MAX_STACK_SUB.get()) {
            @Override
            public void onClose(Player p) {
                CurrencyView.this.reopen();
            }

            @Override
            public boolean onResult(String message) {
                // Zero or a negative number becomes 1, and text that isn't a whole number also
                // falls back to a stack of 1.
                try {
                    // Integer.parseInt rejects decimals, so "64" becomes 64 while "2.5" throws and
                    // takes the fallback.
                    int value = Integer.parseInt(message);
                    if (value <= 0) value = 1;
                    currency.setMaxStack(value);
                } catch (NumberFormatException ignored) {
                    currency.setMaxStack(1.0);
                }
                CurrencyView.this.reopen();
                return true;
            }
        });
    }

    private static final Term DEFAULT_CURRENCY_CLICK_NAME = Term.create("CurrencyView.defaultCurrency.name", "Default Currency");
    private static final Term DEFAULT_CURRENCY_CLICK_CLICK = Term.create("CurrencyView.defaultCurrency.click", "Make this the default currency", Colours.GRAY);
    private static final Term DEFAULT_CURRENCY_CLICK_CLICK_EXTRA = Term.create("CurrencyView.defaultCurrency.click.extra", "This will change the default currency!", Colours.RED);
    private static final Term DEFAULT_CURRENCY_CLICK_CURRENT = Term.create("CurrencyView.defaultCurrency.current", "Current: **%current%**", Colours.GRAY, Colours.YELLOW);

    private void DefaultCurrencyButton(Button button) {
        // The plain name, without colour codes, is what the config records as the default
        // currency.
        String currencyName = Text.stripColor(Text.color(currency.getName()));

        button
                .material(XMaterial.PAPER)
                .name(Animation.wave(DEFAULT_CURRENCY_CLICK_NAME.get(), ColourPalette.MAIN, Colours.WHITE))
                .lore(DEFAULT_CURRENCY_CLICK_CLICK.get())
                .appendLore(DEFAULT_CURRENCY_CLICK_CLICK_EXTRA.get());
        // The lore shows whichever name the config currently holds as the default, which may be
        // another currency.
        button.item().appendLore("", DEFAULT_CURRENCY_CLICK_CURRENT.get().replace("%current%", plugin.getConfigHandler().getDefaultCurrency()));
        button.action((type, clicker) -> {
           // The config is only written and saved when the default actually changes; clicking the
           // current default does nothing.
           if (!plugin.getConfigHandler().getDefaultCurrency().equals(currencyName)) {
               plugin.getConfigHandler().setDefaultCurrency(currencyName);
               plugin.getConfigHandler().save();
           }
        });
    }

    private static final Term SAVE_NAME = Term.create("CurrencyView.save.name", "Save");
    private static final Term SAVE_LORE = Term.create("CurrencyView.save.click", "**Click** to save!", Colours.GRAY, Colours.AQUA);
    private static final Term SAVE_ERROR = Term.create("CurrencyView.click.save.error", "A currency already exists with that name.", Colours.RED);
    private static final Term INCOMPLETE = Term.create("CurrencyView.click.save.incomplete", "ERROR.", Colours.RED);
    private static final Term INCOMPLETE_LORE = Term.create("CurrencyView.click.save.incomplete.lore", "Make sure to **Set a Currency name**", Colours.GRAY, Colours.RED);

    private void SaveButton(Button button) {
        button
                .material(XMaterial.EMERALD_BLOCK)
                .name(Animation.wave(SAVE_NAME.get(), ColourPalette.MAIN, Colours.WHITE))
                .lore(SAVE_LORE.get(), "", append);
        // An empty name puts the button into an incomplete state with a red block and no save
        // action.
        if (!"".equals(currency.getName())) {
            button.action((type, clicker) -> {
                boolean saved = false;

                // The old file is located by the name captured when the view opened, not by the
                // edited name.
                File file = new File(plugin.getInstance().getDataFolder() + "/currency/" + originalName + ".yml");
                // A new or renamed currency may not overwrite another currency's file, and the old
                // file is removed only after the save under the new name.
                boolean renamed = !originalName.replace(" ", "_").equals(Text.stripColor(Text.color(currency.getName())).replace(" ", "_"));
                // The second argument is true only for an edit that keeps its name; for a new or
                // renamed currency it is false.
                saved = plugin.getCurrencyHandler().save(currency, edit && !renamed);
                // The old entry is deleted only when all four conditions hold, so a failed save
                // never loses the existing currency.
                if (saved && edit && renamed && file.exists()) {
                    plugin.getCurrencyHandler().delete(originalName);
                }
                if (saved) {
                    // Only a new currency is not yet in the handler.
                    if (!plugin.getCurrencyHandler().getCurrencies().contains(currency)) {
                        plugin.getCurrencyHandler().addCurrency(currency);
                    }
                    // After a successful save the subclass's onBack decides where to go.
                    onBack();
                } else {
                    // The error text appears in the save button's lore the next time the button is
                    // built.
                    append = SAVE_ERROR.get();
                }
            });
        } else {
            button
                    .material(XMaterial.REDSTONE_BLOCK)
                    .name(Animation.wave(INCOMPLETE.get(), ColourPalette.MAIN, Colours.WHITE))
                    .lore(INCOMPLETE_LORE.get(), "");
            // An empty action keeps clicks on the incomplete button from doing anything.
            button.action((type, clicker) -> {});
        }
    }

    /**
     * Called by the back button and after a successful save.
     */
    public abstract void onBack();

    @EventHandler
    public abstract void onBack(InventoryCloseEvent event);

    /**
     * Every click by this player is cancelled, so items cannot be moved while the editor is open.
     * A non-air item clicked in the player's own inventory is cloned, so later changes to that
     * stack do not alter the currency's item; the clone keeps the stack's amount and meta.
     */
    @EventHandler
    public void importClick(InventoryClickEvent event) {
        // Clicks by any other player are left untouched.
        if (event.getWhoClicked().equals(p)) {
            event.setCancelled(true);
            if (event.getClickedInventory() instanceof PlayerInventory && event.getCurrentItem() != null && event.getCurrentItem().getType() != Material.AIR) {
                currency.setItem(event.getCurrentItem().clone());
            }
        }
    }
}
