/*
 * Checks what enabling does: the data folders and default config.yml it writes, the commands and
 * aliases it registers, that saved currencies and banks load back linked to each other, and that
 * without Vault the plug-in stays disabled.
 */
package com.telvador.EpicCurrency;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telvador.EpicCurrency.storage.Bank;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class StartTest extends ServerTest {

    @Test
    void startWritesTheDataFolderAndRegistersTheCommands() throws IOException {
        assertTrue(start(true).contains("Successfully loaded in"));
        assertTrue(data("currency").isDirectory() && data("bank").isDirectory());
        // The default config, down to key order; the e-prefixed names are the aliases looked up
        // below.
        assertEquals("language: English\ndefault-currency: ''\ncommands-alias:\n  bank: ebank\n  deposit: edeposit\n  pay: epay\n"
                + "  withdraw: ewithdraw\n", read("config.yml"));
        for (String command : new String[] {"bank", "ebank", "withdraw", "ewithdraw", "deposit", "edeposit", "pay", "epay", "epiccurrency"}) {
            assertTrue(console.getServer().getCommandMap().getCommand(command) != null, command);
        }
    }

    @Test
    void savedCurrenciesAndBanksLoadAgain() {
        write("currency/Gold.yml", GOLD);
        write("bank/Main_Vault.yml", MenusTest.MAIN_BANK.replace("''", "bank.main"));
        start(true);
        EpicCurrency plugin = EpicCurrency.get();
        // The bank is found in lower case with a space for the underscore.
        Bank bank = plugin.getBankHandler().getBankByName("main vault");
        assertEquals("GOLD_BLOCK", bank.getIcon().name());
        assertEquals("bank.main", bank.getPermission());
        // The bank's currency is the handler's own Gold object, not a separate one, and keeps
        // maxStack 30 from GOLD.
        assertSame(plugin.getCurrencyHandler().getCurrencyByName("gold"), bank.getCurrencies().get(0));
        assertEquals(30.0, bank.getCurrencies().get(0).getMaxStack());
    }

    @Test
    void withoutVaultThePluginEndsDisabled() {
        String out = start(false);
        assertTrue(out.contains("You need vault to use EpicCurrency"));
        // The start stops there, so nothing is registered on the disabled plugin.
        assertFalse(out.contains("Error occurred while enabling"), out);
        // The plug-in is left disabled, not merely warned about.
        assertFalse(console.getServer().getPluginManager().isPluginEnabled("EpicCurrency"));
    }
}
