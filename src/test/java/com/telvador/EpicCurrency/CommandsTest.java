/*
 * Runs the withdraw, deposit and pay commands on a test server that is driven by text commands,
 * with run and assertOutput inherited from ServerTest. After startWithGold, Alice has a balance of
 * 100 and the default currency Gold is carried on gold ingots at a value of 2 per unit, so each
 * unit withdrawn costs 2 of balance and each unit deposited credits 2. A stack holds at most 30
 * units. Events can be cancelled or used to change balances, and both are checked here.
 */
package com.telvador.EpicCurrency;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.telvador.EpicCurrency.api.DepositEvent;
import com.telvador.EpicCurrency.api.PayEvent;
import com.telvador.EpicCurrency.api.WithdrawEvent;

import java.util.List;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

class CommandsTest extends ServerTest {

    @Test
    void withdrawGivesTheDefaultCurrencyCarryingTheAmount() {
        startWithGold();
        run("cmd Alice /ewithdraw 40");
        // The 40 units cost 80, so the balance goes from 100 to 20.
        assertOutput("1 GOLD_INGOT 1 \"Gold\" Amount: 40.0 | Value: $ 2.0 Dollars", "inv Alice");
        assertOutput("Alice balance: 20.0", "balance Alice");
        // Without an amount it is asked for in chat, and one answer ends the prompt.
        assertOutput("Enter an amount to withdraw", "cmd Alice /withdraw");
        // Only the first answer counts: 5 units cost 10, and the second "5" is ordinary chat.
        run("chat Alice 5", "chat Alice 5");
        assertOutput("Alice balance: 10.0", "balance Alice");
        // The balance caps the amount in the currency's units: 100 buys 50 Gold worth 2.
        run("balance Alice 100", "cmd Alice /withdraw 60");
        assertOutput("Alice balance: 0.0", "balance Alice");
    }

    @Test
    void depositTurnsItemsBackIntoBalance() {
        startWithGold();
        // Withdrawing 40 leaves 20; depositing 15 of the 40 units credits 30, so the balance is 50
        // and 25 units stay on the stack.
        run("cmd Alice /withdraw 40", "cmd Alice /edeposit 15");
        assertOutput("1 GOLD_INGOT 1 \"Gold\" Amount: 25.0", "inv Alice");
        assertOutput("Alice balance: 50.0", "balance Alice");
        // Another gold ingot with lore is no currency, and a Gold item's lore without an amount counts nothing.
        Player alice = Bukkit.getPlayerExact("Alice");
        // A gold ingot with lore but no name sits in slot 1, and a Gold item with lore that has no
        // amount sits in slot 2.
        alice.getInventory().setItem(1, item(null, "Weight: 5"));
        alice.getInventory().setItem(2, item("Gold", "Shiny"));
        // Only the 25 units held are deposited, which credits 50 and brings the balance to 100.
        run("cmd Alice /deposit 30");
        assertOutput("Alice balance: 100.0", "balance Alice");
        // A Gold item without lore holds nothing to deposit.
        run("give Alice GOLD_INGOT 1 Gold", "cmd Alice /withdraw 10", "cmd Alice /deposit 5");
        assertOutput("Amount: 5.0", "inv Alice");
    }

    /**
     * A null name leaves the item without a display name.
     */
    static ItemStack item(String name, String lore) {
        ItemStack item = new ItemStack(Material.GOLD_INGOT);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        meta.setLore(List.of(lore));
        item.setItemMeta(meta);
        return item;
    }

    @Test
    void depositOverTwoStacksTakesOnlyTheAmountCredited() {
        startWithGold();
        // 10 then 30 more: past the max stack of 30, so the stacks are 30 and 10.
        run("cmd Alice /withdraw 10", "cmd Alice /withdraw 30", "balance Alice 0", "cmd Alice /deposit 25");
        String inventory = run("inv Alice");
        assertOutput("Alice balance: 50.0", "balance Alice");
        assertEquals(15.0, amounts(inventory));
        // More than the first stack (5) holds: the rest comes from the next stack (10).
        run("cmd Alice /deposit 12");
        assertOutput("Alice balance: 74.0", "balance Alice");
        assertEquals(3.0, amounts(run("inv Alice")));
    }

    @Test
    void payMovesBalanceCappedAtTheSendersBalance() {
        startWithGold();
        // Alice goes from 100 to 70.
        run("join Bob", "cmd Alice /epay Bob 30");
        assertOutput("Bob balance: 30.0", "balance Bob");
        // Bob is offline, and the 500 is cut to Alice's remaining 70.
        run("quit Bob", "cmd Alice /pay Bob 500");
        assertOutput("Bob balance: 100.0", "balance Bob");
        assertOutput("Alice balance: 0.0", "balance Alice");
        // An unknown name moves nothing.
        assertOutput("Couldn't find a player by the name of: Nobody.", "cmd Alice /pay Nobody 10");
        // A debit that fails after the credit takes the credit back.
        Bukkit.getPluginManager().registerEvents(new Spender(), console.getServer().getPluginManager().getPlugin("EpicCurrency"));
        assertOutput("Insufficient funds", "balance Alice 50", "cmd Alice /pay Bob 10");
        assertOutput("Bob balance: 100.0", "balance Bob");
    }

    public static class Spender implements Listener {
        @EventHandler
        public void onPay(PayEvent event) {
            // Withdraws the event player's entire balance.
            Economy economy = EpicCurrency.get().getVaultHook().getEconomy();
            economy.withdrawPlayer(event.getPlayer(), economy.getBalance(event.getPlayer()));
        }
    }

    @Test
    void badAmountsGetTheUsage() {
        startWithGold();
        // Text, negative, NaN and infinite amounts are each rejected with the usage line.
        for (String amount : new String[] {"abc", "-5", "NaN", "Infinity"}) {
            assertOutput("Usage: /ewithdraw <amount>", "cmd Alice /withdraw " + amount);
            // The pay command is checked here only with the three amounts that aren't "abc".
            if (!amount.equals("abc")) {
                assertOutput("Usage: /epay <player> <amount>", "cmd Alice /pay Alice " + amount);
            }
        }
        assertOutput("Usage: /edeposit <amount>", "cmd Alice /deposit abc");
        assertOutput("Usage: /epay <player> <amount>", "cmd Alice /pay Alice");
        // None of the rejected commands changed the balance.
        assertOutput("Alice balance: 100.0", "balance Alice");
    }

    @Test
    void withoutDefaultCurrencyNothingMoves() {
        start(true);
        run("join Alice op", "balance Alice 100");
        assertOutput("There is no default currency set.", "cmd Alice /deposit 5");
        // Withdraw prints nothing but INFO log lines, which the replaceAll removes.
        assertEquals("", run("cmd Alice /withdraw 5").replaceAll("\\[INFO].*\n", ""));
        assertOutput("Alice balance: 100.0", "balance Alice");
    }

    @Test
    void fullInventoryStopsAWithdrawal() {
        startWithGold();
        // 2304 dirt is 36 slots of 64, which fills every storage slot.
        run("give Alice DIRT 2304");
        assertOutput("You must have an empty slot in your inventory.", "cmd Alice /withdraw 10");
        assertOutput("Alice balance: 100.0", "balance Alice");
    }

    @Test
    void playerRulesOfTheCommands() {
        startWithGold();
        run("join Bob");
        // Bob joined without op and is refused.
        assertOutput("You don't have permission to do that.", "cmd Bob /withdraw 5");
        // The console is refused because it isn't a player.
        assertOutput("A player must run this command!", "console withdraw 5");
    }

    public static class Canceller implements Listener {
        @EventHandler
        public void onPay(PayEvent event) {
            // Cancelling each of the three events must stop its money from moving.
            event.setCancelled(true);
        }

        @EventHandler
        public void onDeposit(DepositEvent event) {
            event.setCancelled(true);
        }

        @EventHandler
        public void onWithdraw(WithdrawEvent event) {
            event.setCancelled(true);
        }
    }

    @Test
    void cancelledEventsStopTheMoney() {
        startWithGold();
        // This withdrawal runs before the Canceller is registered and leaves 80 and a stack of 10.
        run("join Bob", "cmd Alice /withdraw 10");
        Bukkit.getPluginManager().registerEvents(new Canceller(), console.getServer().getPluginManager().getPlugin("EpicCurrency"));
        run("cmd Alice /withdraw 10", "cmd Alice /deposit 10", "cmd Alice /pay Bob 10");
        assertOutput("Alice balance: 80.0", "balance Alice");
        assertOutput("Bob balance: 0.0", "balance Bob");
        assertOutput("1 GOLD_INGOT 1 \"Gold\" Amount: 10.0", "inv Alice");
        // No second stack line appears, so the cancelled withdrawal made no item.
        assertFalse(run("inv Alice").contains("\n2 "));
    }

    /**
     * Sums the number that follows each "Amount: " up to the next space; the text before the first
     * marker doesn't start with a digit and is skipped.
     */
    static double amounts(String inventory) {
        double sum = 0;
        for (String part : inventory.split("Amount: ")) {
            if (Character.isDigit(part.charAt(0))) {
                sum += Double.parseDouble(part.substring(0, part.indexOf(' ')));
            }
        }
        return sum;
    }
}
