/*
 * Checks how Gold currency items behave when dropped, picked up, placed or merged on the ground,
 * using the same text-driven server as CommandsTest. drop takes an inventory slot and creates
 * numbered ground items, while pickup and merge refer to those item numbers.
 */
package com.telvador.EpicCurrency;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ItemEventsTest extends ServerTest {

    @Test
    void pickedUpCurrencyMergesIntoTheHeldStackUpToTheMaxStack() {
        startWithGold();
        // Item 1 holds 20 and the new stack in slot 1 holds 5, so picking up item 1 gives 25.
        run("cmd Alice /withdraw 20", "drop Alice 1", "cmd Alice /withdraw 5", "pickup Alice 1");
        assertOutput("1 GOLD_INGOT 1 \"Gold\" Amount: 25.0", "inv Alice");
        // 25 and 20 more pass the max stack of 30: a full stack and the leftover.
        run("cmd Alice /withdraw 20", "drop Alice 2", "pickup Alice 2");
        assertOutput("1 GOLD_INGOT 1 \"Gold\" Amount: 30.0 | Value: $ 2.0 Dollars\n2 GOLD_INGOT 1 \"Gold\" Amount: 15.0", "inv Alice");
        // An ordinary stone is picked up normally.
        assertOutput("Alice picked up item 3", "give Alice STONE", "drop Alice 3", "pickup Alice 3");
    }

    @Test
    void pickupTakesOneItemOfAStackAndMergesIntoAFullInventory() {
        startWithGold();
        // The two Gold items without lore are picked up one at a time and land in separate slots.
        run("give Alice GOLD_INGOT 2 Gold", "drop Alice 1", "pickup Alice 1", "pickup Alice 1");
        assertOutput("1 GOLD_INGOT 1 \"Gold\"\n2 GOLD_INGOT 1 \"Gold\"\n", "inv Alice");
        // The 5 units dropped as item 2 still merge into the 10 in slot 3 while dirt fills the
        // rest of the inventory.
        run("cmd Alice /withdraw 5", "drop Alice 3", "cmd Alice /withdraw 10", "give Alice DIRT 2304", "pickup Alice 2");
        assertOutput("3 GOLD_INGOT 1 \"Gold\" Amount: 15.0", "inv Alice");
    }

    @Test
    void equalStacksStayApart() {
        startWithGold();
        // 10 then 30 more make stacks of 30 and 10; depositing 20 leaves two stacks of 10.
        run("cmd Alice /withdraw 5", "drop Alice 1", "cmd Alice /withdraw 10", "cmd Alice /withdraw 30", "cmd Alice /deposit 20");
        assertEquals(20.0, CommandsTest.amounts(run("inv Alice")));
        // The total rises by exactly 5.
        run("cmd Alice /withdraw 5");
        assertEquals(25.0, CommandsTest.amounts(run("inv Alice")));
        // Depositing 5 and then picking up the dropped 5 brings the total back to 25.
        run("cmd Alice /deposit 5", "pickup Alice 1");
        assertEquals(25.0, CommandsTest.amounts(run("inv Alice")));
    }

    @Test
    void currencyIsNeitherPlacedNorMergedOnTheGround() {
        startWithGold();
        // Placing a currency item is cancelled.
        assertOutput("placing GOLD_INGOT cancelled", "cmd Alice /withdraw 20", "place Alice 1");
        // Two dropped currency items are not merged on the ground.
        assertOutput("merge of item 2 into item 1 cancelled", "cmd Alice /withdraw 5", "drop Alice 1", "cmd Alice /withdraw 5",
                "drop Alice 1", "merge 2 1");
        // Ordinary stone does merge.
        assertOutput("item 4 merged into item 3", "give Alice STONE 2", "drop Alice 1", "give Alice STONE", "drop Alice 1", "merge 4 3");
    }
}
