/*
 * Lays out a subclass's objects as a paged, searchable menu on top of GUI. Each time GUI builds
 * the view, construct filters the objects by the current query, clamps the page, and fills slots 1
 * to 45 with one button per object, built by the subclass. It then puts the controls on the bottom
 * row. The page and query fields are the menu's own state: the page, search and clear buttons
 * change them and call reopen, which builds the view anew on the next tick.
 */
package com.telvador.EpicCurrency.base.gui.pageable;

import com.telvador.EpicCurrency.base.SpigotTelvadorPlugin;
import com.telvador.EpicCurrency.base.dialog.UserInput;
import com.telvador.EpicCurrency.base.gui.Button;
import com.telvador.EpicCurrency.base.gui.GUI;
import com.telvador.EpicCurrency.base.gui.Model;
import com.telvador.EpicCurrency.base.translations.Term;
import com.telvador.EpicCurrency.base.utils.Utils;
import com.telvador.EpicCurrency.base.utils.XMaterial;
import com.telvador.EpicCurrency.base.visual.Animation;
import com.telvador.EpicCurrency.base.visual.Colours;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.bukkit.entity.Player;

/**
 * Shows the objects 45 to a page, with previous page, search, back and next page along the bottom
 * row.
 */
public abstract class PageableGUI<T> extends GUI {
    private static final int PAGE_SIZE = 45;

    private int page;
    private String query;

    public PageableGUI(Player p, SpigotTelvadorPlugin plugin) {
        super(p, plugin);
    }

    public abstract String getTitle();

    public abstract T[] getObjects();

    public abstract void construct(Button button, T object);

    public abstract SearchFeature<T> getSearch();

    public abstract void onBack();

    @Override
    public String getCurrentTitle() {
        return getTitle();
    }

    @Override
    protected void construct(Model model) {
        SearchFeature<T> search = getSearch();
        List<T> objects = Stream.of(getObjects())
                .filter(object -> query == null || search.matches(object, query))
                .collect(Collectors.toList());
        // Rounds up and never drops below one page: 0 or 45 objects give 1 page, while 46 objects
        // give 2.
        int pages = Math.max(1, (objects.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        // Keeps the page valid when a search shrinks the list; on page index 2 with 50 matches,
        // pages is 2, so the page becomes index 1.
        page = Math.min(page, pages - 1);
        // Model slots start at 1, so object page*45+i goes in slot i+1; page index 1 shows objects
        // 45 to 89.
        for (int i = 0; i < PAGE_SIZE && page * PAGE_SIZE + i < objects.size(); i++) {
            T object = objects.get(page * PAGE_SIZE + i);
            model.button(i + 1, button -> construct(button, object));
        }

        // The bottom row is filled first; the controls below reuse slots 46, 48, 50 and 54, and
        // Model replaces the pane in each of those slots.
        for (int slot = 46; slot <= 54; slot++) {
            // The name is only a colour code, so the pane shows no name.
            model.button(slot, button -> button.material(XMaterial.GRAY_STAINED_GLASS_PANE).name("§e"));
        }
        if (page > 0) model.button(46, button -> PageButton(button, PREVIOUS_NAME, page - 1));
        model.button(48, this::SearchButton);
        // Calls the subclass's no-argument onBack, not the onBack that GUI calls for a closed
        // view.
        model.button(50, button -> Utils.BackButton(button, (type, clicker) -> onBack()));
        if (page < pages - 1) model.button(54, button -> PageButton(button, NEXT_NAME, page + 1));
    }

    private static final Term PREVIOUS_NAME = Term.create("PageableGUI.previous.name", "Previous Page");
    private static final Term NEXT_NAME = Term.create("PageableGUI.next.name", "Next Page");
    /**
     * With three colours, "Click" takes aqua, the page number takes yellow and the rest stays
     * gray.
     */
    private static final Term PAGE_LORE = Term.create("PageableGUI.page.lore", "**Click** to show page **%page%**", Colours.GRAY, Colours.AQUA, Colours.YELLOW);

    /**
     * target is a page index and the lore shows it one higher, so moving from the first page to
     * the next says page 2.
     */
    private void PageButton(Button button, Term name, int target) {
        button.material(XMaterial.ARROW)
                .name(Animation.wave(name.get(), Colours.YELLOW, Colours.WHITE))
                .lore(PAGE_LORE.get().replace("%page%", "" + (target + 1)));
        button.action((type, clicker) -> {
            page = target;
            // reopen is queued during the click, ahead of GUI's own refresh, so the new view opens
            // first and that refresh finds a different inventory and skips.
            reopen();
        });
    }

    private static final Term SEARCH_NAME = Term.create("PageableGUI.search.name", "Search");
    private static final Term SEARCH_LORE = Term.create("PageableGUI.search.lore", "**Click** to search", Colours.GRAY, Colours.AQUA);
    private static final Term SEARCH_CURRENT = Term.create("PageableGUI.search.current", "Searching: **%search%**", Colours.GRAY, Colours.YELLOW);
    private static final Term SEARCH_CLEAR = Term.create("PageableGUI.search.clear", "**Click** to clear the search", Colours.GRAY, Colours.AQUA);
    private static final Term SEARCH_TITLE = Term.create("PageableGUI.search.input.title", "Search", Colours.GOLD);
    private static final Term SEARCH_SUB = Term.create("PageableGUI.search.input.subtitle", "Type in what to search for", Colours.GRAY);

    private void SearchButton(Button button) {
        // With a query set, the button becomes a clear button: clicking it drops the query and
        // returns to the first page.
        if (query != null) {
            button.material(XMaterial.BOOK)
                    .name(Animation.wave(SEARCH_NAME.get(), Colours.YELLOW, Colours.WHITE))
                    .lore(SEARCH_CURRENT.get().replace("%search%", query), SEARCH_CLEAR.get());
            button.action((type, clicker) -> {
                query = null;
                page = 0;
                reopen();
            });
            return;
        }
        button.material(XMaterial.COMPASS)
                .name(Animation.wave(SEARCH_NAME.get(), Colours.YELLOW, Colours.WHITE))
                .lore(SEARCH_LORE.get());
        // UserInput closes the inventory while GUI still counts the click as the plug-in leaving
        // the view, so that close does not reach onBack.
        button.action((type, clicker) -> new UserInput(p, plugin, SEARCH_TITLE.get(), SEARCH_SUB.get()) {
            @Override
            public boolean onResult(String result) {
                // A new query starts at the first page; this runs on the chat thread, and reopen
                // moves the rebuild onto the server thread.
                query = result;
                page = 0;
                PageableGUI.this.reopen();
                return true;
            }

            @Override
            public void onClose(Player player) {
                // A cancelled prompt brings the menu back unchanged; GUI.open does nothing if the
                // player has quit.
                PageableGUI.this.reopen();
            }
        });
    }
}
