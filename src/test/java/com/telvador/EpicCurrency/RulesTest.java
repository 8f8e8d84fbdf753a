/*
 * Checks rules below the menus directly: how marked text is coloured, how a currency name with a
 * space and a colour code maps to a file and to lookups, and that unknown words after the admin
 * command do nothing.
 */
package com.telvador.EpicCurrency;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telvador.EpicCurrency.base.translations.Term;
import com.telvador.EpicCurrency.base.visual.Colours;
import com.telvador.EpicCurrency.handlers.CurrencyHandler;
import com.telvador.EpicCurrency.storage.Currency;

import org.junit.jupiter.api.Test;

class RulesTest extends ServerTest {

    @Test
    void termsColourTheirMarkedParts() {
        start(true);
        // Text between ** takes the last colour and the rest takes the one before it, so
        // "**Click** to go" becomes AQUA Click followed by GRAY to go.
        assertEquals(Colours.AQUA + "Click" + Colours.GRAY + " to go", Term.create("RulesTest.click", "**Click** to go", Colours.GRAY, Colours.AQUA).get());
        assertEquals(Colours.DARK_AQUA + "Amount:", EpicCurrency.AMOUNT.get());
    }

    @Test
    void namesWithSpacesAndColoursSaveFindAndDelete() {
        start(true);
        CurrencyHandler handler = EpicCurrency.get().getCurrencyHandler();
        Currency currency = new Currency(EpicCurrency.get());
        // The &6 colour code is left out of the file name and the space becomes an underscore,
        // giving Gold_Coin.yml.
        currency.setName("&6Gold Coin");
        assertTrue(handler.save(currency, false));
        handler.addCurrency(currency);
        assertTrue(data("currency/Gold_Coin.yml").isFile());
        // An existing file is only overwritten by an edit.
        assertFalse(handler.save(currency, false));
        // Lookups ignore case and the colour code.
        assertSame(currency, handler.getCurrencyByName("gold coin"));
        assertTrue(handler.delete("&6Gold Coin"));
        assertNull(handler.getCurrencyByName("Gold Coin"));
        assertFalse(data("currency/Gold_Coin.yml").exists());
    }

    @Test
    void otherWordsAfterTheAdminCommandDoNothing() {
        startWithGold();
        // Only the command log line comes out: no message is sent and no menu opens.
        assertEquals("[INFO] Alice issued server command: /epiccurrency anything\n* Alice has no inventory open\n",
                run("cmd Alice /epiccurrency anything", "view Alice"));
    }
}
