/*
 * Shows the currencies returned by the plugin's currency handler as a pageable menu, with each
 * button's label and glow reflecting whether the given bank already holds that currency. Clicks go
 * to the abstract choose method, which subclasses implement, and search matches each currency's
 * displayed name.
 */
package com.telvador.EpicCurrency.views;

import com.telvador.EpicCurrency.EpicCurrency;
import com.telvador.EpicCurrency.base.gui.Button;
import com.telvador.EpicCurrency.base.gui.pageable.BasicSearch;
import com.telvador.EpicCurrency.base.gui.pageable.PageableGUI;
import com.telvador.EpicCurrency.base.gui.pageable.SearchFeature;
import com.telvador.EpicCurrency.base.translations.Term;
import com.telvador.EpicCurrency.base.translations.Words;
import com.telvador.EpicCurrency.base.visual.Animation;
import com.telvador.EpicCurrency.base.visual.Colours;
import com.telvador.EpicCurrency.base.visual.Text;
import com.telvador.EpicCurrency.storage.Bank;
import com.telvador.EpicCurrency.storage.Currency;

import org.bukkit.ChatColor;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;

public abstract class CurrencyPickerView extends PageableGUI<Currency> {

	private static final Term CHOOSE_ACTION = Term.create("CurrencyPickerView.choose.action", "**Click** to %toggle%", Colours.GRAY, Colours.AQUA);
	private final String title;
	private final Bank   bank;
	private final Currency[] currencies;

	public CurrencyPickerView(Player p, EpicCurrency plugin, String title, Bank bank) {
		super(p, plugin);
		this.title = title;
		this.bank = bank;
		// The currency list is copied once here, so currencies added later appear only in a newly
		// built view.
		currencies = plugin.getCurrencyHandler().getCurrencies().toArray(new Currency[0]);
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public void construct(Button button, Currency currency) {
		// Underscores become spaces, and colour codes are translated and then stripped so the wave
		// animation works on plain text. The lore reads Disable in red when the bank holds the
		// currency and Enable in green otherwise.
		button.material(currency.getIcon()).name(Animation.wave(Text.stripColor(Text.color(currency.getName().replace("_", " "))), Colours.GREEN, Colours.WHITE)).lore(CHOOSE_ACTION.get().replace("%toggle%", bank.getCurrencies().contains(currency) ? ChatColor.RED + Words.DISABLE.get() : ChatColor.GREEN + Words.ENABLE.get()));

		// The enchantment only marks currencies the bank already holds.
		if (bank.getCurrencies().contains(currency)) button.item().addEnchantment(Enchantment.LUCK, 1);

		// The click type and clicker are ignored, so choose receives the player the view was
		// opened for.
		button.action((actionType, clicker) -> choose(p, currency));
	}

	@Override
	public Currency[] getObjects() {
		return currencies;
	}

	public abstract void choose(Player player, Currency currency);

	@Override
	public SearchFeature<Currency> getSearch() {
		return new BasicSearch<Currency>() {
			@Override
			public String[] getSearchableText(Currency currency) {
				// This uses the same cleanup as the button name so search terms match the text
				// players see.
				return new String[] {Text.stripColor(Text.color(currency.getName().replace("_", " ")))};
			}
		};
	}

}
