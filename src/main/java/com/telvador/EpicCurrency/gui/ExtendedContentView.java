/*
 * Base for the paged full-list views opened from an overview's show-more button: it keeps the
 * overview tab so the title reads as that tab's enum name, then " > ", then the translated
 * "Showing All" text, and it supplies a search that matches a currency by its name or its icon's
 * enum name.
 */
package com.telvador.EpicCurrency.gui;

import com.telvador.EpicCurrency.EpicCurrency;
import com.telvador.EpicCurrency.base.gui.pageable.BasicSearch;
import com.telvador.EpicCurrency.base.gui.pageable.PageableGUI;
import com.telvador.EpicCurrency.base.gui.pageable.SearchFeature;
import com.telvador.EpicCurrency.base.translations.Term;
import com.telvador.EpicCurrency.base.utils.Utils;
import com.telvador.EpicCurrency.storage.Currency;

import org.bukkit.entity.Player;

public abstract class ExtendedContentView<OBJ> extends PageableGUI<OBJ> {

  private final Overview.Page page;

  public ExtendedContentView(Player player, EpicCurrency plugin, Overview.Page page) {
    super(player, plugin);
    this.page = page;
  }

  @Override
  public String getTitle() {
    return Utils.getEnumName(page) + " > " + TITLE.get();
  }

  @Override
  public SearchFeature<OBJ> getSearch() {
    return new BasicSearch<OBJ>() {

      @Override
      public String[] getSearchableText(OBJ obj) {
        // Only Currency objects yield text; any other type, Bank included, returns an empty array
        // and so offers nothing to match.
        if (obj instanceof Currency) {
          Currency instance = (Currency) obj;
          return new String[] { instance.getName(), Utils.getEnumName(instance.getIcon()) };
        }
        return new String[0];
      }
    };
  }

  private static final Term TITLE = Term.create("ExtendedContentView.title", "Showing All");
}
