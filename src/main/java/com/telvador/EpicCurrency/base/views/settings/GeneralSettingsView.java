/*
 * Lays out a three-row settings menu whose panes come from the subclass and whose back button
 * calls onBack. The title joins the plugin's name with a translated heading.
 */
package com.telvador.EpicCurrency.base.views.settings;

import com.telvador.EpicCurrency.base.SpigotTelvadorPlugin;
import com.telvador.EpicCurrency.base.gui.GUI;
import com.telvador.EpicCurrency.base.gui.Model;
import com.telvador.EpicCurrency.base.translations.Term;
import com.telvador.EpicCurrency.base.utils.Utils;

import org.bukkit.entity.Player;

/**
 * A button for each pane along the middle row and a back button below.
 */
public abstract class GeneralSettingsView extends GUI {

    public GeneralSettingsView(Player p, SpigotTelvadorPlugin plugin) {
        super(p, plugin);
    }

    public abstract SettingsPane[] getPanes();

    public abstract void onBack();

    @Override
    public int getCurrentSlots() {
        // Three rows of nine slots.
        return 27;
    }

    private static final Term TITLE = Term.create("GeneralSettingsView.title", "General Settings");

    @Override
    public String getCurrentTitle() {
        return plugin.getName() + " > " + TITLE.get();
    }

    @Override
    protected void construct(Model model) {
        // Slot 11 is the third slot of the middle row (9 to 17), so seven panes fit there; an
        // eighth pane would go on to slot 18, in the bottom row.
        int slot = 11;
        for (SettingsPane pane : getPanes()) {
            model.button(slot, pane::construct);
            slot++;
        }
        // Slot 23 lies in the bottom row.
        model.button(23, button -> Utils.BackButton(button, (type, clicker) -> onBack()));
    }
}
