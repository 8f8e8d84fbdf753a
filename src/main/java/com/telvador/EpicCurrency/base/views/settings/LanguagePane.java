/*
 * Shows the configured language on a book button. A click moves to the next language in the
 * manager's list, stores and saves it, reloads the translations and reopens the view, so that
 * every text is drawn again in the new language.
 */
package com.telvador.EpicCurrency.base.views.settings;

import com.telvador.EpicCurrency.base.SpigotTelvadorPlugin;
import com.telvador.EpicCurrency.base.gui.Button;
import com.telvador.EpicCurrency.base.translations.Term;
import com.telvador.EpicCurrency.base.utils.XMaterial;
import com.telvador.EpicCurrency.base.visual.Animation;
import com.telvador.EpicCurrency.base.visual.Colours;

import java.util.List;

import org.bukkit.entity.Player;

/**
 * Shows the configured language; a click switches to the next one available.
 */
public class LanguagePane implements SettingsPane {
    /**
     * Kept so the click can reopen the view.
     */
    private final GeneralSettingsView view;
    private final SpigotTelvadorPlugin plugin;

    public LanguagePane(Player p, GeneralSettingsView view, SpigotTelvadorPlugin plugin) {
        this.view = view;
        this.plugin = plugin;
    }

    private static final Term NAME = Term.create("LanguagePane.name", "Language");
    private static final Term CLICK = Term.create("LanguagePane.click", "**Click** to switch language", Colours.GRAY, Colours.AQUA);
    private static final Term CURRENT = Term.create("LanguagePane.current", "Current: **%current%**", Colours.GRAY, Colours.YELLOW);

    @Override
    public void construct(Button button) {
        // Read once when the button is built; the click handler works from this captured value.
        String language = plugin.getConfigHandler().getLanguage();
        button.material(XMaterial.BOOK)
                .name(Animation.wave(NAME.get(), Colours.YELLOW, Colours.WHITE))
                .lore(CLICK.get(), "", CURRENT.get().replace("%current%", language));
        button.action((type, clicker) -> {
            // Listed at click time, so language files added since the menu opened are included.
            List<String> languages = plugin.getTranslationManager().getLanguages();
            // Wraps around: with ["English", "French", "German"], German at index 2 gives 3 % 3 =
            // 0, so English. A language that isn't listed has index -1 and becomes English.
            plugin.getConfigHandler().setLanguage(languages.get((languages.indexOf(language) + 1) % languages.size()));
            plugin.getConfigHandler().save();
            // Runs after setLanguage, because load reads the language from the config handler.
            plugin.getTranslationManager().load();
            // Reopening builds the buttons again, so the terms are read from the reloaded
            // translations.
            view.reopen();
        });
    }
}
