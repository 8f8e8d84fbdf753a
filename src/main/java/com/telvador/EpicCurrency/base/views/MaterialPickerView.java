/*
 * Presents every item material of the server as a paged, searchable list of buttons and leaves the
 * effect of choosing one to the subclass. Each button shows the material with its name as a
 * green-to-white gradient and a translated click hint.
 */
package com.telvador.EpicCurrency.base.views;

import com.telvador.EpicCurrency.base.SpigotTelvadorPlugin;
import com.telvador.EpicCurrency.base.gui.Button;
import com.telvador.EpicCurrency.base.gui.pageable.BasicSearch;
import com.telvador.EpicCurrency.base.gui.pageable.PageableGUI;
import com.telvador.EpicCurrency.base.gui.pageable.SearchFeature;
import com.telvador.EpicCurrency.base.translations.Term;
import com.telvador.EpicCurrency.base.utils.Utils;
import com.telvador.EpicCurrency.base.utils.XMaterial;
import com.telvador.EpicCurrency.base.visual.Animation;
import com.telvador.EpicCurrency.base.visual.Colours;

import org.bukkit.entity.Player;

/**
 * Paged list of every item material; a click hands the material to choose.
 */
public abstract class MaterialPickerView extends PageableGUI<XMaterial> {
    /**
     * Fixed at construction, so the title does not change while the view stays open.
     */
    private final String title;

    public MaterialPickerView(Player p, SpigotTelvadorPlugin plugin, String title) {
        super(p, plugin);
        this.title = title;
    }

    public abstract void choose(Player player, XMaterial material);

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public XMaterial[] getObjects() {
        // Taken from the running server, so the list follows whatever materials that version has.
        return XMaterial.values();
    }

    private static final Term CHOOSE = Term.create("MaterialPickerView.choose", "**Click** to choose", Colours.GRAY, Colours.AQUA);

    @Override
    public void construct(Button button, XMaterial material) {
        button.material(material)
                .name(Animation.wave(Utils.getEnumName(material), Colours.GREEN, Colours.WHITE))
                .lore(CHOOSE.get());
        // Hands the material of this very button to choose.
        button.action((type, clicker) -> choose(p, material));
    }

    @Override
    public SearchFeature<XMaterial> getSearch() {
        return new BasicSearch<XMaterial>() {
            @Override
            public String[] getSearchableText(XMaterial material) {
                // Both forms are searchable, so a search for "ender chest" or for "ENDER_CHEST"
                // finds the same material.
                return new String[] {Utils.getEnumName(material), material.name()};
            }
        };
    }
}
