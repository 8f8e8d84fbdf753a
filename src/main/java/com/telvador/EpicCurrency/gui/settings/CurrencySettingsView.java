/*
 * Settings menu of 36 slots that shows one sign button for each configured command alias, starting
 * at slot 1, plus a back button at slot 32. Clicking an alias button opens a text prompt. The
 * entered text replaces that alias in the config handler, the config is saved at once, and the
 * menu reopens whether the prompt is answered or closed. The title carries the plugin version, and
 * subclasses supply onBack.
 */
package com.telvador.EpicCurrency.gui.settings;

import com.telvador.EpicCurrency.ColourPalette;
import com.telvador.EpicCurrency.EpicCurrency;
import com.telvador.EpicCurrency.base.dialog.UserInput;
import com.telvador.EpicCurrency.base.gui.Button;
import com.telvador.EpicCurrency.base.gui.GUI;
import com.telvador.EpicCurrency.base.gui.Model;
import com.telvador.EpicCurrency.base.translations.Term;
import com.telvador.EpicCurrency.base.utils.ItemBuilder;
import com.telvador.EpicCurrency.base.utils.Utils;
import com.telvador.EpicCurrency.base.utils.XMaterial;
import com.telvador.EpicCurrency.base.visual.Animation;
import com.telvador.EpicCurrency.base.visual.Colours;
import com.telvador.EpicCurrency.base.visual.Text;

import org.bukkit.entity.Player;

public abstract class CurrencySettingsView extends GUI {
    private final EpicCurrency plugin;

    public CurrencySettingsView(Player p, EpicCurrency plugin) {
        super(p, plugin);
        this.plugin = plugin;
    }

    private static final Term TITLE = Term.create("CurrencySettingsView.title","Settings");
    @Override
    public String getCurrentTitle() {
        // Gives e.g. "EpicCurrency v<version> > Settings", with the translated Settings term at
        // the end.
        return "EpicCurrency v"+plugin.getVersion()+" > "+TITLE.get();
    }

    public abstract void onBack();

    @Override
    protected void construct(Model model) {
        // 36 slots make four rows of nine.
        model.setSlots(36);

        // Slot 0 stays empty; the four default aliases fill slots 1 to 4. The alias map is a
        // HashMap, so the code fixes no order for the buttons.
        int i = 1;
        for (String name : plugin.getConfigHandler().getAlias().keySet()) {
            model.button(i, button -> AliasButton(button, name));
            i++;
        }

        // Slot 32 sits in the bottom row; any click there runs the subclass's onBack.
        model.button(32, button -> Utils.BackButton(button, (type, clicker) -> onBack()));
    }

    private static final Term LEFT_CLICK_EDIT = Term.create("CurrencySettingsView.click.edit", "Click to **edit**", Colours.GRAY, Colours.GREEN);
    private static final Term ALIAS = Term.create("CurrencySettingsView.alias", "%command% Command Alias");
    private static final Term CURRENT_ALIAS = Term.create("CurrencySettingsView.alias.current", "Current: %current%", Colours.YELLOW);
    private static final Term ALIAS_TITLE = Term.create("CurrencySettingsView.alias.change.title", "Enter a new **%command% Command Alias**", Colours.GRAY, Colours.GOLD);
    private static final Term ALIAS_SUB = Term.create("CurrencySettingsView.alias.change.sub", "Left click to cancel", Colours.GRAY);
    private void AliasButton(Button button, String name) {
        button.setItem(new ItemBuilder(XMaterial.OAK_SIGN));
        // The name is "<command> Command Alias" with the wave animation applied; the lore holds
        // the click hint, a blank line and the current alias.
        button.item()
                .name(Animation.wave(ALIAS.get().replace("%command%", name), ColourPalette.MAIN, Colours.WHITE))
                .lore(LEFT_CLICK_EDIT.get(), "")
                .lore(CURRENT_ALIAS.get().replace("%current%", Text.color(plugin.getConfigHandler().getAlias(name))));
        // Any click type opens the prompt, titled with the command whose alias is being changed.
        button.action((type, clicker) -> new UserInput(p, plugin, ALIAS_TITLE.get().replace("%command%", name), ALIAS_SUB.get()) {
                    @Override
                    public boolean onResult(String alias) {
                        // The input is stored unchanged, then save() writes the whole config and
                        // reloads it, so the new alias is on disk before the menu is redrawn.
                        CurrencySettingsView.this.plugin.getConfigHandler().setAlias(name, alias);
                        CurrencySettingsView.this.plugin.getConfigHandler().save();
                        CurrencySettingsView.this.reopen();
                        return true;
                    }

                    @Override
                    public void onClose(Player player) {
                        // Cancelling the prompt leaves the alias unchanged and just redraws the
                        // menu.
                        CurrencySettingsView.this.reopen();
                    }
                }
        );
    }
}
