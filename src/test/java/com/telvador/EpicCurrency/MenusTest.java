/*
 * Drives the plug-in's menus from end to end through ServerTest's console: players join, get
 * permissions and balances, run commands, click slots and answer chat prompts, and each test
 * checks the printed output or the YAML files under the data folder. Slot numbers are fixed menu
 * positions, so moving an item in a menu means changing the clicks here.
 */
package com.telvador.EpicCurrency;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class MenusTest extends ServerTest {
    /**
     * StartTest reuses this text and swaps the '' for bank.main, so the empty permission must stay
     * the only '' in it.
     */
    static final String MAIN_BANK = """
            bank:
              name: Main_Vault
              icon: GOLD_BLOCK
              permission: ''
              currencies:
              - Gold
            """;

    @Test
    void bankCommandListsOpensAndTrades() {
        write("bank/Main_Vault.yml", MAIN_BANK);
        startWithGold();
        run("join Bob", "perm Bob epiccurrency.bank.view", "balance Bob 50");
        // /ebank is the default alias for /bank, and the view lists the bank as a GOLD_BLOCK item
        // in slot 1.
        assertOutput("1 GOLD_BLOCK 1 \"Main_Vault\" Click to open bank", "cmd Bob /ebank", "view Bob");
        assertOutput("A bank with the name of Nope doesn't exist.", "cmd Bob /bank Nope");
        // Lower case and a space in place of the underscore still open Main_Vault.
        assertOutput("Main Vault 50.0", "cmd Bob /bank main vault", "view Bob");
        // A left click followed by 20 in chat takes out 20 Gold, and at Gold's worth of 2 that
        // costs 40, so 50 falls to 10.
        run("click Bob 1 LEFT", "chat Bob 20");
        assertOutput("Bob balance: 10.0", "balance Bob");
        // A right click followed by 5 puts 5 Gold back for 5 × 2 = 10, so the balance is 20 again
        // and 15 of the 20 Gold stay in Bob's inventory.
        run("click Bob 1 RIGHT", "chat Bob 5");
        assertOutput("Bob balance: 20.0", "balance Bob");
        assertOutput("1 GOLD_INGOT 1 \"Gold\" Amount: 15.0", "inv Bob");
        run("unperm Bob epiccurrency.bank.view");
        assertOutput("You don't have permission to do that.", "cmd Bob /bank");
    }

    @Test
    void overviewOpensWithItsTabsAndReloads() {
        startWithGold();
        // Slot 4 is the Currency tab, selected on the first open.
        assertOutput("4 DIAMOND 1 \"Currency\" This Tab is currently Selected", "cmd Alice /epiccurrency", "view Alice");
        // The tab chosen last is the one opened next.
        run("click Alice 6", "close Alice");
        assertOutput("6 CHEST 1 \"Bank\" This Tab is currently Selected", "cmd Alice /epiccurrency", "view Alice");
        assertOutput("Config reloaded.", "cmd Alice /epiccurrency RELOAD");
        // With the trailing space the line is read as the command plus one empty argument, so
        // subcommands are completed, not command names.
        assertOutput("[Alice tab] Reload", "tab Alice /epiccurrency ");
        run("join Bob", "perm Bob epiccurrency.currency");
        assertOutput("You don't have permission to do that.", "cmd Bob /epiccurrency");
        assertOutput("You must be a player to run this command.", "console epiccurrency");
    }

    @Test
    void currencyIsCreatedEditedDuplicatedAndDeleted() throws IOException {
        start(true);
        // The clicks create a currency named Silver Coin with the IRON_INGOT given to Alice and
        // save it with slot 18; its file takes an underscore for the space, and config.yml then
        // names it the default currency.
        run("join Alice op", "cmd Alice /epiccurrency", "click Alice 50", "click Alice 10", "chat Alice Silver Coin",
                "click Alice 14", "chat Alice 3", "click Alice 16", "give Alice IRON_INGOT", "click-own Alice 1", "click Alice 18");
        assertTrue(read("currency/Silver_Coin.yml").contains("type: IRON_INGOT"));
        assertTrue(read("config.yml").contains("default-currency: Silver_Coin"));
        // Edited and saved without a rename, it stays a currency that /withdraw finds.
        run("click Alice 20", "click Alice 12", "chat Alice None", "click Alice 18");
        assertTrue(read("currency/Silver_Coin.yml").contains("prefix: ''"));
        run("balance Alice 9", "cmd Alice /withdraw 3");
        assertOutput("Amount: 3.0 | Value: 3.0 Dollars", "inv Alice");
        // SHIFT_RIGHT on the entry in slot 20 writes a copy whose file name ends in _CLONE.
        run("cmd Alice /epiccurrency", "click Alice 20 SHIFT_RIGHT");
        assertTrue(data("currency/Silver_Coin_CLONE.yml").isFile());
        // DROP on the entry and then slot 16 delete the original's file, after which the copy is
        // the entry in slot 20.
        run("click Alice 20 DROP", "click Alice 16");
        assertFalse(data("currency/Silver_Coin.yml").exists());
        assertOutput("20 IRON_INGOT 1 \"Silver Coin CLONE\"", "view Alice");
        // Renamed to a name in use, an edited currency is not saved and keeps its own file.
        run("click Alice 50", "click Alice 10", "chat Alice Gold", "click Alice 18", "click Alice 21", "click Alice 10", "chat Alice Silver Coin CLONE");
        assertOutput("A currency already exists with that name.", "click Alice 18", "view Alice");
        assertTrue(data("currency/Gold.yml").isFile());
    }

    @Test
    void bankIsCreatedWithItsCurrenciesEditedAndDeleted() throws IOException {
        startWithGold();
        run("cmd Alice /epiccurrency", "click Alice 6", "click Alice 50", "click Alice 12", "chat Alice Main Vault", "click Alice 15");
        // The picker shows the toggle at once.
        assertOutput("1 GOLD_INGOT 1 \"Gold\" Click to Disable", "click Alice 1", "view Alice");
        run("click Alice 50", "click Alice 14", "chat Alice bank.main");
        assertOutput("Current Permission: bank.main", "view Alice");
        // Slot 17 saves the bank, and the file must match exactly, with ENDER_CHEST as the icon
        // because none was picked, and Gold as its one currency.
        run("click Alice 17");
        assertEquals("bank:\n  name: Main_Vault\n  icon: ENDER_CHEST\n  permission: bank.main\n  currencies:\n  - Gold\n",
                read("bank/Main_Vault.yml"));
        run("click Alice 20", "click Alice 13", "click Alice 48", "chat Alice gold block", "click Alice 1", "click Alice 17");
        assertTrue(read("bank/Main_Vault.yml").contains("icon: GOLD_BLOCK"));
        assertOutput("Main Vault", "cmd Alice /bank Main_Vault", "view Alice");
        run("cmd Alice /epiccurrency", "click Alice 20 SHIFT_RIGHT");
        assertTrue(read("bank/Main_Vault_CLONE.yml").contains("- Gold"));
        run("click Alice 20 DROP", "click Alice 16");
        assertFalse(data("bank/Main_Vault.yml").exists());
        run("click Alice 50", "click Alice 12", "chat Alice Second", "click Alice 17", "click Alice 21", "click Alice 12", "chat Alice Main Vault CLONE");
        assertOutput("A bank already exists with that name.", "click Alice 17", "view Alice");
        assertTrue(data("bank/Second.yml").isFile());
    }

    @Test
    void settingsEditAnAliasAndSwitchTheLanguage() throws IOException {
        write("languages/Deutsch.yml", "Overview.creation.currency.name: Neue Währung\n");
        start(true);
        run("join Alice op", "cmd Alice /epiccurrency", "click Alice 54");
        String slot = run("view Alice").replaceAll("(?s).*\n(\\d+) OAK_SIGN 1 \"pay Command Alias.*", "$1");
        run("click Alice " + slot, "chat Alice money");
        assertTrue(read("config.yml").contains("pay: money"));
        run("click Alice 32", "click Alice 46", "click Alice 11");
        assertTrue(read("config.yml").contains("language: Deutsch"));
        // A key missing from the file keeps its English text.
        String overview = run("click Alice 23", "view Alice");
        assertTrue(overview.contains("50 DIAMOND_BLOCK 1 \"Neue Währung\"") && overview.contains("\"General Settings\""), overview);
    }
}
