/*
 * Lets a player set a bank's name, icon, permission and currency list and then save it. Every edit
 * is applied directly to the Bank object passed in. Rename and permission open a text prompt,
 * while icon and currencies open a picker. Closing or backing out of any of these reopens this
 * view, and the text prompts and icon picker also reopen it after a result, so the buttons are
 * rebuilt from the changed bank. Save compares the name captured at construction with the current
 * one to decide whether the handler may overwrite. It removes the old file after a successful
 * rename, registers a bank the handler lacks, and then calls the subclass's onBack.
 */
package com.telvador.EpicCurrency.gui.bank;

import com.telvador.EpicCurrency.ColourPalette;
import com.telvador.EpicCurrency.EpicCurrency;
import com.telvador.EpicCurrency.base.dialog.UserInput;
import com.telvador.EpicCurrency.base.gui.ActionType;
import com.telvador.EpicCurrency.base.gui.Button;
import com.telvador.EpicCurrency.base.gui.GUI;
import com.telvador.EpicCurrency.base.gui.Model;
import com.telvador.EpicCurrency.base.translations.Term;
import com.telvador.EpicCurrency.base.utils.Utils;
import com.telvador.EpicCurrency.base.utils.XMaterial;
import com.telvador.EpicCurrency.base.views.MaterialPickerView;
import com.telvador.EpicCurrency.base.visual.Animation;
import com.telvador.EpicCurrency.base.visual.Colours;
import com.telvador.EpicCurrency.base.visual.Text;
import com.telvador.EpicCurrency.storage.Bank;
import com.telvador.EpicCurrency.storage.Currency;
import com.telvador.EpicCurrency.views.CurrencyPickerView;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.inventory.InventoryCloseEvent;

/**
 * Create-or-edit screen for a bank. The edit flag picks the title word and whether Save may
 * overwrite an existing file.
 */
public abstract class BankView extends GUI {

    private final Player p;
    private final EpicCurrency plugin;
    /**
     * Every button mutates this one object, and Save passes that same object to the handler.
     */
    private Bank bank;

    /**
     * Extra lore line under Save. It is empty until a save fails, then holds the SAVE_ERROR text,
     * which appears only when the Save button is next built.
     */
    private String append = "";
    /**
     * The name at construction, passed through Text.color and then Text.stripColor. Save uses it
     * to detect a rename, to build the old file path and to delete the old bank.
     */
    private String originalName;
    private boolean edit;

    public BankView(Player player, EpicCurrency plugin, Bank bank, boolean edit) {
        super(player, plugin);
        this.p = player;
        this.plugin = plugin;
        this.bank = bank;
        this.edit = edit;
        originalName = Text.stripColor(Text.color(bank.getName()));
    }

    public abstract void onBack();


    @Override
    public int getCurrentSlots() {
        // Four rows give 36 slots, so the back button at 9*3+5 = 32 sits in the bottom row, sixth
        // column.
        return 9*4;
    }

    private static final Term TITLE_EDIT = Term.create("BankView.edit.title", "Edit", Colours.WHITE);
    private static final Term TITLE_CREATE = Term.create("BankView.create.title", "Create", Colours.WHITE);

    @Override
    public String getCurrentTitle() {
        // Underscores in the stored name show as spaces, and the name is coloured before the white
        // separator is added.
        return Text.color(bank.getName().replace("_", " ")) + ChatColor.WHITE + " > " + ((edit) ? TITLE_EDIT.get() : TITLE_CREATE.get());
    }

    @Override
    public void construct(Model model) {
        // Slots 12 to 15 and 17 lie in the second row; slot 16 is left empty.
        model.button(12, this::RenameButton);
        model.button(13, this::MaterialButton);
        model.button(14, this::PermissionButton);
        model.button(15, this::BankCurrenciesButton);
        model.button(17, this::SaveButton);
        // Back goes straight to the subclass's onBack without saving, so edits already made to the
        // bank object stay in it.
        model.button(9*3+5, button -> Utils.BackButton(button, (ActionType type, Player clicker) -> onBack() ));
    }

    private static final Term RENAME_NAME = Term.create("BankView.rename.name", "Rename");
    private static final Term RENAME_LORE_CLICK = Term.create("BankView.rename.click", "**Click** to rename bank", Colours.GRAY, Colours.AQUA);
    private static final Term RENAME_LORE_CURRENT = Term.create("BankView.rename.current", "Current Name: %current%", Colours.GRAY);
    private static final Term RENAME_NAME_SUB = Term.create("BankView.rename.subtitle", "Type in a new **name**", Colours.GRAY, Colours.GOLD);

    private void RenameButton(Button button) {
        button.material(XMaterial.NAME_TAG)
                .name(Animation.wave(RENAME_NAME.get(), ColourPalette.MAIN, Colours.WHITE))
                .lore(RENAME_LORE_CLICK.get(), "",
                        RENAME_LORE_CURRENT.get().replace("%current%", Text.color(bank.getName().replace("_", " "))));

        button.action((ActionType actionType, Player clicker) -> {
            new UserInput(p, plugin, RENAME_NAME.get(), RENAME_NAME_SUB.get()) {
                @Override
                public void onClose(Player player) {
                    // Closing the prompt without a result still reopens this view.
                    BankView.this.reopen();
                }
                @Override
                public boolean onResult(String string) {
                    // Spaces typed by the player are stored as underscores, and title and lore
                    // turn them back. For example, "Gold Vault" is stored as "Gold_Vault" and
                    // displayed as "Gold Vault".
                    BankView.this.bank.setName(string.replace(" ", "_"));
                    BankView.this.reopen();
                    return true;
                }
            };
        });
    }

    private static final Term MATERIAL_NAME = Term.create("BankView.material.name", "Change Icon");
    private static final Term MATERIAL_LORE_CLICK = Term.create("BankView.material.click", "**Click** to change Icon", Colours.GRAY, Colours.AQUA);
    private static final Term MATERIAL_LORE_CURRENT = Term.create("BankView.material.current", "Current: %current%", Colours.GRAY);
    private static final Term MATERIAL_PICKER_TITLE = Term.create("BankView.material.picker.title","Bank > Icon", Colours.WHITE);

    private void MaterialButton(Button button) {
        button.material(XMaterial.ANVIL)
                .name(Animation.wave(MATERIAL_NAME.get(), ColourPalette.MAIN, Colours.WHITE))
                .lore(MATERIAL_LORE_CLICK.get(), "",
                        MATERIAL_LORE_CURRENT.get().replace("%current%", Utils.getEnumName(bank.getIcon())));

        button.action((actionType, clicked) -> {
            new MaterialPickerView(p, plugin, MATERIAL_PICKER_TITLE.get()) {
                @Override
                public void choose(Player player, XMaterial material) {
                    BankView.this.bank.setIcon(material);
                    BankView.this.reopen();
                }
                @Override
                public void onBack(InventoryCloseEvent inventoryCloseEvent) {
                    BankView.this.reopen();
                }
                @Override
                public void onBack() {
                    BankView.this.reopen();
                }
            };
        });
    }

    private static final Term CURRENCY_NAME = Term.create("BankView.currency.name", "Add/Remove Currencies");
    private static final Term CURRENCY_LORE_CLICK = Term.create("BankView.currency.click", "**Click** to change Currencies", Colours.GRAY, Colours.AQUA);
    private static final Term CURRENCY_LORE_CURRENT = Term.create("BankView.currency.current", "**%current%**/**%total%** used", Colours.GRAY, Colours.AQUA, Colours.DARK_AQUA);
    private static final Term CURRENCY_PICKER_TITLE = Term.create("BankView.currency.picker.title", "Bank > Currencies", Colours.WHITE);
    private void BankCurrenciesButton(Button button) {
        button.material(XMaterial.DIAMOND)
                .name(Animation.wave(CURRENCY_NAME.get(), ColourPalette.MAIN, Colours.WHITE))
                .lore(CURRENCY_LORE_CLICK.get(), "",
                        CURRENCY_LORE_CURRENT.get().replace("%current%", ""+bank.getCurrencies().size()).replace("%total%", ""+plugin.getCurrencyHandler().getCurrencies().size()));

        button.action((actionType, clicked) -> {
            new CurrencyPickerView(p, plugin, CURRENCY_PICKER_TITLE.get(), bank) {
                @Override
                public void choose(Player player, Currency currency) {
                    // Each pick toggles membership: a currency the bank has is removed, and any
                    // other is added. This view is not reopened here, so the count refreshes only
                    // after onBack.
                    if(BankView.this.bank.hasCurrency(currency)) BankView.this.bank.removeCurrency(currency);
                    else
                        BankView.this.bank.addCurrency(currency);
                }

                @Override
                public void onBack() {
                    // Reopening rebuilds this button, so the currency count reflects the toggles
                    // made in the picker.
                    BankView.this.reopen();
                }
            };
        });
    }

    private static final Term PERMISSION_NAME = Term.create("BankView.permission.name", "Permission");
    private static final Term PERMISSION_LORE_CLICK = Term.create("BankView.permission.click", "**Click** to apply permission this bank", Colours.GRAY, Colours.AQUA);
    private static final Term PERMISSION_LORE_CLEAR = Term.create("BankView.permission.clear", "**Right Click** to clear the permission", Colours.GRAY, Colours.AQUA);
    private static final Term PERMISSION_LORE_CURRENT = Term.create("BankView.permission.current", "Current Permission: %current%", Colours.GRAY);
    private static final Term PERMISSION_NAME_SUB = Term.create("BankView.permission.subtitle", "Type in a new **name**", Colours.GRAY, Colours.GOLD);

    private void PermissionButton(Button button) {
        button.material(XMaterial.NAME_TAG)
                .name(Animation.wave(PERMISSION_NAME.get(), ColourPalette.MAIN, Colours.WHITE))
                .lore(PERMISSION_LORE_CLICK.get(), PERMISSION_LORE_CLEAR.get(), "",
                        PERMISSION_LORE_CURRENT.get().replace("%current%", String.valueOf(bank.getPermission())));

        button.action((ActionType actionType, Player clicker) -> {
            // A right click sets the permission to an empty string and returns. It neither opens
            // the prompt nor reopens this view.
            if (actionType == ActionType.RIGHT) {
                BankView.this.bank.setPermission("");
                return;
            }
            new UserInput(p, plugin, PERMISSION_NAME.get(), PERMISSION_NAME_SUB.get()) {
                @Override
                public void onClose(Player player) {
                    BankView.this.reopen();
                }
                @Override
                public boolean onResult(String string) {
                    // The typed text is stored as entered, with no space-to-underscore change,
                    // unlike the name.
                    BankView.this.bank.setPermission(string);
                    BankView.this.reopen();
                    return true;
                }
            };
        });
    }

    private static final Term SAVE_NAME = Term.create("BankView.save.name", "Save");
    private static final Term SAVE_LORE = Term.create("BankView.save.click", "**Click** to save!", Colours.GRAY, Colours.AQUA);
    private static final Term SAVE_ERROR = Term.create("BankView.click.save.error", "A bank already exists with that name.", Colours.RED);

    private static final Term INCOMPLETE = Term.create("BankView.click.save.incomplete", "ERROR.", Colours.RED);
    private static final Term INCOMPLETE_LORE = Term.create("BankView.click.save.incomplete.lore", "Make sure to **Set a Bank name**", Colours.GRAY, Colours.RED);

    private void SaveButton(Button button){
        button.material(XMaterial.EMERALD_BLOCK)
                .name(Animation.wave(SAVE_NAME.get(), ColourPalette.MAIN, Colours.WHITE))
                .lore(SAVE_LORE.get(), "", append);

        // The name is checked when the button is built. An empty name gets the incomplete styling
        // below instead of a save action, and rebuilding after a rename re-runs this check.
        if(!"".equals(bank.getName())) {
            button.action((ActionType type, Player clicker) -> {
                boolean saved = false;

                // Points at the file for the name at construction, for example the data folder's
                // bank/Gold_Vault.yml.
                File file = new File(plugin.getInstance().getDataFolder() + "/bank/" + originalName + ".yml");
                // A new or renamed bank may not overwrite another bank's file. An edited bank's file
                // under the old name is removed only after it saved under the new one. If saving
                // fails, append gets the error text.
                boolean renamed = !originalName.replace(" ", "_").equals(Text.stripColor(Text.color(bank.getName())).replace(" ", "_"));
                saved = plugin.getBankHandler().save(bank, edit && !renamed);
                if(saved && edit && renamed && file.exists()) plugin.getBankHandler().delete(originalName);

                if (saved) {
                    // Only a new bank is not yet in the handler.
                    if (!plugin.getBankHandler().getBanks().contains(bank)) plugin.getBankHandler().addBank(bank);
                    // onBack runs only on success, so a failed save leaves the player on this
                    // view.
                    onBack();
                } else append = SAVE_ERROR.get();
            });
        } else {
            // The red incomplete styling replaces the emerald save look that was set above.
            button.material(XMaterial.REDSTONE_BLOCK)
                    .name(Animation.wave(INCOMPLETE.get(), ColourPalette.MAIN, Colours.WHITE))
                    .lore(INCOMPLETE_LORE.get(), "");
            // The empty action makes a click do nothing until a name is set.
            button.action((ActionType type, Player clicker) -> {});
        }
    }

    /**
     * Subclasses implement this close-event hook separately from the no-arg onBack, which Back and
     * a successful Save call.
     */
    @EventHandler
    public abstract void onBack(InventoryCloseEvent event);
}
