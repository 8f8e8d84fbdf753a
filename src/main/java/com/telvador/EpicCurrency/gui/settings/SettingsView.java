/*
 * Plugin settings screen built on the shared general settings view, offering a single language
 * pane. The p and plugin fields used here come from the parent class.
 */
package com.telvador.EpicCurrency.gui.settings;

import com.telvador.EpicCurrency.base.SpigotTelvadorPlugin;
import com.telvador.EpicCurrency.base.views.settings.GeneralSettingsView;
import com.telvador.EpicCurrency.base.views.settings.LanguagePane;
import com.telvador.EpicCurrency.base.views.settings.SettingsPane;

import org.bukkit.entity.Player;

public abstract class SettingsView extends GeneralSettingsView {

    public SettingsView(Player player, SpigotTelvadorPlugin spigotTelvadorPlugin) {
        super(player, spigotTelvadorPlugin);
    }

    @Override
    public SettingsPane[] getPanes() {
        // Only the language pane is returned, so it is the sole pane the settings view offers.
        return new SettingsPane[]{
               new LanguagePane(p, this, plugin)
        };
    }

}
