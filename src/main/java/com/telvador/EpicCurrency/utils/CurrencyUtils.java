/*
 * Moves value between a player's economy balance and physical currency items whose first lore line
 * records an amount. Deposit totals the matching items in the inventory, caps the request at that
 * total, credits amount times vault value through the economy hook, then removes items. Withdraw
 * caps the request at balance divided by vault value, debits the economy, builds an item with
 * changeAmount, and then merges it into an existing stack with getMergedStacks, places it in an
 * empty slot, or drops it beside the player. Both paths fire a cancellable DepositEvent or
 * WithdrawEvent before money moves. Amount lines are written as the AMOUNT term, a space and a
 * gray colour code, and the getAmount parsers rely on that exact format.
 */
package com.telvador.EpicCurrency.utils;

import com.telvador.EpicCurrency.EpicCurrency;
import com.telvador.EpicCurrency.api.DepositEvent;
import com.telvador.EpicCurrency.api.WithdrawEvent;
import com.telvador.EpicCurrency.base.command.Command;
import com.telvador.EpicCurrency.base.translations.Term;
import com.telvador.EpicCurrency.base.visual.Colours;
import com.telvador.EpicCurrency.base.visual.Text;
import com.telvador.EpicCurrency.commands.Deposit;
import com.telvador.EpicCurrency.storage.Currency;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CurrencyUtils {

    /**
     * Returns the first registered currency whose built item matches ignoring lore, or null when
     * none does; if two currencies build matching items, the order of the handler's list decides.
     */
    public static Currency isCurrency(EpicCurrency plugin, ItemStack item) {
        for(Currency currency : plugin.getCurrencyHandler().getCurrencies()) {
            if(Utils.isSimilarIgnoreLore(currency.getItem(), item)) {
                return currency;
            }
        }
        return null;
    }

    /**
     * Matches by material and by colour-stripped display name, case-insensitively, with
     * underscores in the currency name read as spaces; then a single item must hold at least the
     * amount, since amounts on separate items are not added, so items of 60 and 50 checked against
     * 100 give false.
     */
    public static boolean inventoryContainsAtleast(Player player, double amount, Currency currency) {
        for(ItemStack item : player.getInventory().getContents()) {
            // Empty slots are skipped, and so is every slot when the currency's built item is
            // empty.
            if(Utils.isEmpty(item) || Utils.isEmpty(currency.getItem())) {
                continue;
            }
            if(item.getType() == currency.getItem().getType() && ChatColor.stripColor(item.getItemMeta().getDisplayName()).equalsIgnoreCase(ChatColor.stripColor(currency.getName().replace("_", " ")))) {
                double itemAmount = getAmount(item, currency);
                if(itemAmount >= amount) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Needs item meta with at least one lore line. It removes the AMOUNT label and gray code from
     * the first line, strips colours and parses the rest; an empty remainder returns 0, and an
     * unparsable one prints the stack trace and returns 0.
     */
    public static double getAmount(ItemStack item, Currency currency) {
        ItemMeta itemMeta = item.getItemMeta();
        String itemAmountString = itemMeta.getLore().get(0);
        double itemAmount = 0;
        // E.g. the label, space, gray code and 250.0 leave 250.0, which parses to 250.0; if the
        // label text differs from the current AMOUNT term, it stays in the string and the parse
        // fails.
        String value = itemAmountString.replace(EpicCurrency.AMOUNT.get() + " " + ChatColor.GRAY, "");
        value = Text.stripColor(value);
        if(value.isEmpty()) {
            return 0;
        }
        try {
            itemAmount = Double.parseDouble(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return itemAmount;
    }

    /**
     * Same parse as the item overload, but it takes the lore line directly, so a caller can pass a
     * default line for an item that has no lore.
     */
    public static double getAmount(String loreString, Currency currency) {
        double itemAmount = 0;
        String value = loreString.replace(EpicCurrency.AMOUNT.get() + " " + ChatColor.GRAY, "");
        value = Text.stripColor(value);
        if(value.isEmpty()) {
            return 0;
        }
        try {
            itemAmount = Double.parseDouble(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return itemAmount;
    }


    /**
     * Merges one picked-up currency item into one inventory item and returns the resulting items,
     * each with stack size 1. A sum within the cap gives one item; a sum above it gives a full
     * item plus a leftover.
     */
    public static List<ItemStack> getMergedStacks(ItemStack itemPickup, ItemStack inventoryItem, Currency currency) {
        List<ItemStack> items = new ArrayList<>();

        if(itemPickup.getAmount() <= 1) {

            // When this combined check holds, changeAmount rebuilds the item with an amount of 1
            // before its lore is read.
            if(!itemPickup.hasItemMeta() && !itemPickup.getItemMeta().hasLore() && getAmount(itemPickup, currency) <= 0) {
                itemPickup = CurrencyUtils.changeAmount(itemPickup, 1, currency);
            }
            if(!inventoryItem.hasItemMeta() && !inventoryItem.getItemMeta().hasLore() && getAmount(inventoryItem, currency) <= 0) {
                inventoryItem = CurrencyUtils.changeAmount(inventoryItem, 1, currency);
            }

            String prefix = Text.color(currency.getPrefix());
            String suffix = Text.color(currency.getSuffix());

            ItemMeta itemPickupMeta = itemPickup.getItemMeta();
            ItemMeta inventoryItemMeta = inventoryItem.getItemMeta();

            // This text stands in for the first lore line when the pickup item has none.
            String itemPickupAmountString = prefix + "1" + suffix;
            if(itemPickupMeta.hasLore() && itemPickupMeta.getLore().size() > 0) {
                itemPickupAmountString = itemPickupMeta.getLore().get(0);
            }

            String inventoryItemAmountString = prefix + "1" + suffix;
            if(inventoryItemMeta.hasLore() && inventoryItemMeta.getLore().size() > 0) {
                inventoryItemAmountString = inventoryItemMeta.getLore().get(0);
            }

            double itemPickupAmount = CurrencyUtils.getAmount(itemPickupAmountString, currency);
            double inventoryItemAmount = CurrencyUtils.getAmount(inventoryItemAmountString, currency);

            // Overflow case: with a cap of 100000, amounts of 70000 and 50000 give one item at
            // 100000 copied from the inventory item and a leftover of 20000 copied from the
            // pickup.
            if((itemPickupAmount + inventoryItemAmount) > currency.getMaxStack()) {
                //Create MAX amount
                {
                    ItemStack newItem = inventoryItem.clone();
                    newItem.setAmount(1);
                    ItemMeta im = newItem.getItemMeta();
                    List<String> lore = new ArrayList<>();
                    lore.add(EpicCurrency.AMOUNT.get() + " " + ChatColor.GRAY + currency.getMaxStack());
                    lore.add(EpicCurrency.VALUE.get().replace("%value%", prefix + currency.getVaultValue() + suffix));
                    im.setLore(lore);
                    newItem.setItemMeta(im);
                    items.add(newItem);
                }
                //Create Leftover
                {
                    ItemStack newItem = itemPickup.clone();
                    newItem.setAmount(1);
                    ItemMeta im = newItem.getItemMeta();
                    List<String> lore = new ArrayList<>();
                    lore.add(EpicCurrency.AMOUNT.get() + " " + ChatColor.GRAY + ((itemPickupAmount + inventoryItemAmount) - currency.getMaxStack()));
                    lore.add(EpicCurrency.VALUE.get().replace("%value%", prefix + currency.getVaultValue() + suffix));
                    im.setLore(lore);
                    newItem.setItemMeta(im);
                    items.add(newItem);
                }

            } else {
                //Create merged stack
                ItemStack newItem = itemPickup;
                // This branch reuses the pickup stack itself rather than a clone, so the caller's
                // item object is set to size 1 and given the summed lore; e.g. 300 and 200 give
                // one item showing 500.0.
                newItem.setAmount(1);
                ItemMeta im = newItem.getItemMeta();
                List<String> lore = new ArrayList<>();
                lore.add(EpicCurrency.AMOUNT.get() + " " + ChatColor.GRAY + (itemPickupAmount + inventoryItemAmount));
                lore.add(EpicCurrency.VALUE.get().replace("%value%", prefix + currency.getVaultValue() + suffix));
                im.setLore(lore);
                newItem.setItemMeta(im);
                items.add(newItem);
            }


        } else {
            // A stack of several pickup items is handled one unit at a time: each pass merges a
            // size-1 copy against a fresh clone of the same inventory item, so the lore amount,
            // not the stack size, is what gets added.
            ItemStack tempItem = itemPickup.clone();
            tempItem.setAmount(1);
            for(int i = 0; i < itemPickup.getAmount(); i++) {
                items.addAll(getMergedStacks(tempItem, inventoryItem.clone(), currency));
            }
        }



        return items;
    }

    /**
     * An item with no meta or no lore counts as full, so withdraw skips merging into it. Otherwise
     * an item counts as full only when its first-line amount equals the cap exactly; an amount
     * above the cap counts as not full.
     */
    public static boolean isAlreadyMaxStack(ItemStack inventoryItem, Currency currency) {
        if(!inventoryItem.hasItemMeta()) {
            return true;
        }
        ItemMeta inventoryItemMeta = inventoryItem.getItemMeta();
        if(!inventoryItemMeta.hasLore()) {
            return true;
        }
        String inventoryItemAmountString = inventoryItemMeta.getLore().get(0);
        double inventoryItemAmount = CurrencyUtils.getAmount(inventoryItemAmountString, currency);
        return inventoryItemAmount == currency.getMaxStack();
    }

    /**
     * Acts on the first matching item with lore and returns straight after it. A larger item is
     * replaced by a copy showing the difference; an item holding the amount or less is removed
     * whole. E.g. removing 30 from an item of 100 leaves 70.0, and removing 150 from it removes
     * the item and still returns true. Returns false only when no matching item with lore is
     * found.
     */
    public static boolean removeAmount(Player player, double amount, Currency currency) {
        String prefix = Text.color(currency.getPrefix());
        String suffix = Text.color(currency.getSuffix());
        for(ItemStack item : player.getInventory().getContents()) {
            if(Utils.isEmpty(item) || !Utils.isSimilarIgnoreLore(item, currency.getItem()) || !item.getItemMeta().hasLore()) {
                continue;
            }
            double oldAmount = getAmount(item, currency);
            if(oldAmount > amount) {
                ItemStack newItem = item.clone();
                newItem.setAmount(1);
                ItemMeta im = newItem.getItemMeta();
                List<String> lore = new ArrayList<>();
                lore.add(EpicCurrency.AMOUNT.get() + " " + ChatColor.GRAY + (oldAmount - amount));
                lore.add(EpicCurrency.VALUE.get().replace("%value%", prefix + currency.getVaultValue() + suffix));
                im.setLore(lore);
                newItem.setItemMeta(im);
                // The old item is removed before firstEmpty is asked, so its freed slot can take
                // the reduced copy.
                player.getInventory().removeItem(item);
                player.getInventory().setItem(player.getInventory().firstEmpty(), newItem);
                return true;
            } else if(oldAmount <= amount) {
                player.getInventory().removeItem(item);
                return true;
            }
        }
        return false;
    }


    /**
     * Adds up the amounts of matching items with lore whose first line contains a colon followed
     * by a space, so items of 100 and 25.5 give 125.5. Each item counts once, whatever its stack
     * size. This total is the deposit cap, and it spans all stacks, unlike
     * inventoryContainsAtleast.
     */
    public static double getAmount(Player player, Currency currency) {
        double ret = 0D;
        for (ItemStack i : player.getInventory().getContents()) {
            if (i != null && i.getType() != Material.AIR) {
                if (Utils.isSimilarIgnoreLore(i, currency.getItem())) {
                    if(i.hasItemMeta() && i.getItemMeta().hasLore() && i.getItemMeta().getLore().size() > 0) {
                        ItemMeta meta = i.getItemMeta();
                        List<String> lore = meta.getLore();
                        String str = lore.get(0);
                        if(str.contains(": ")) {
                            String prefix = Text.color(currency.getPrefix());
                            String suffix = Text.color(currency.getSuffix());
                            String amount = EpicCurrency.AMOUNT.get();
                            // The text after the colon-and-space separator is the candidate
                            // number; the replaces below clear any label, prefix, suffix or colour
                            // text still around it before the trim and parse.
                            String value = str.split(": ")[1];
                            value = value.replace("§x", "").replace(Text.stripColor(amount), "").replace(Text.stripColor(prefix), "").replace(Text.stripColor(suffix), "");
                            value = Text.stripColor(value);
                            value = value.trim();
                            if(!value.isEmpty()) {
                                try {
                                    ret += Double.parseDouble(value);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }
        return ret;
    }

    /**
     * For each matching item with lore whose first line holds the prefix, suffix or AMOUNT text,
     * it calls removeAmount, which acts on the first matching item in the inventory, not
     * necessarily this one. It then lowers the remaining amount by this item's parsed amount, and
     * the loop stops taking items once that amount reaches 0 or less.
     */
    private static void deposit(Player player, double amount, Currency currency) {
        for (ItemStack i : player.getInventory().getContents()) {
            if (i != null && i.getType() != Material.AIR) {
                String prefix = Text.color(currency.getPrefix());
                String suffix = Text.color(currency.getSuffix());
                if (amount > 0 && Utils.isSimilarIgnoreLore(i, currency.getItem()) && i.getItemMeta().hasLore() && i.getItemMeta().getLore().size() > 0) {
                    ItemMeta meta = i.getItemMeta();
                    List<String> lore = meta.getLore();
                    String str = lore.get(0);
                    if (str.contains(prefix) || str.contains(suffix) || str.contains(EpicCurrency.AMOUNT.get())) {
                        //Lore has the currency's prefix, suffix or amount text
                        try {
                            System.out.println("Removing Amount " + amount);
                            removeAmount(player, amount, currency);
                            amount -= getAmount(i, currency);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    private static final Term DEPOSIT_NO_FIND = Term.create("DepositCommand.currency.notFound", "Couldn't find any %currency% in your inventory.", Colours.YELLOW);
    /**
     * NaN and negative amounts return with no message. The event gets the inverse of fromCommand
     * as its flag, and a cancelled event ends the call before anything moves.
     */
    public static void doDeposit(EpicCurrency plugin, Player player, double amount, Currency currency, boolean fromCommand) {
        if (Double.isNaN(amount) || amount < 0) {
            return;
        }
        DepositEvent event = new DepositEvent(player, amount, !fromCommand);
        Bukkit.getServer().getPluginManager().callEvent(event);
        if(event.isCancelled()) {
            return;
        }
        // The request is capped at the total held, e.g. asking for 500 with 320 in items deposits
        // 320, and with a vault value of 2 the balance rises by 640.
        double max = getAmount(player, currency);
        if (amount >= max) {
            amount = max;
        }

        if(max > 0d) {
            double vaultAmount = amount * currency.getVaultValue();
            EconomyResponse response = plugin.getVaultHook().getEconomy().depositPlayer(player, vaultAmount);
            // Items are taken only after the economy reports success, so a failed credit leaves
            // the inventory as it was.
            if (response.transactionSuccess()) {
                deposit(player, amount, currency);
            }
        } else {
            // With nothing held, the player is told so, with the currency name's underscores shown
            // as spaces.
            player.sendMessage(plugin.getPrefix() + DEPOSIT_NO_FIND.get().replace("%currency%", Text.color(currency.getName().replace("_", " "))));
        }
    }

    /**
     * Returns a size-1 copy with the given amount line, the value line and the currency's display
     * name, leaving the input stack as it was; e.g. an amount of 250 writes the label, space, gray
     * code and 250.0 as the first line.
     */
    public static ItemStack changeAmount(ItemStack item, double amount, Currency currency) {
        ItemStack newItem = item.clone();
        String prefix = Text.color(currency.getPrefix());
        String suffix = Text.color(currency.getSuffix());
        String name = Text.color(currency.getName());
        newItem.setAmount(1);
        ItemMeta im = newItem.getItemMeta();
        List<String> lore = new ArrayList<>();
        lore.add(EpicCurrency.AMOUNT.get() + " " + ChatColor.GRAY + amount);
        lore.add(EpicCurrency.VALUE.get().replace("%value%", prefix + currency.getVaultValue() + suffix));
        im.setLore(lore);
        im.setDisplayName(name.replace("_", " "));
        newItem.setItemMeta(im);
        return newItem;
    }

    private static final Term WITHDRAW_EMPTY_SLOT = Term.create("WithdrawCommand.player.fullInventory", "You must have an empty slot in your inventory.", Colours.YELLOW);

    /**
     * Withdraws in the configured default currency and ends with no message if none is set. Parse
     * errors, NaN, infinite and negative amounts all reach the shared catch and the usage message.
     */
    public static void withdraw(EpicCurrency plugin, Player player, String value, boolean fromCommand) {
        Currency currency = plugin.getCurrencyHandler().getCurrencyByName(plugin.getConfigHandler().getDefaultCurrency());
        if (currency != null) {
            ItemStack item = currency.getItem().clone();
            // Check the currency config item exists.
            if (item != null && item.getType() != Material.AIR) {
                try {
                    double amount = Double.parseDouble(value);
                    if (Double.isNaN(amount) || Double.isInfinite(amount) || amount < 0) {
                        throw new NumberFormatException(value);
                    }
                    // Caps the request at what the balance covers, e.g. a balance of 90 with a
                    // vault value of 2 allows at most 45 units.
                    double max = plugin.getVaultHook().getEconomy().getBalance(player) / currency.getVaultValue();

                    if (amount > max) {
                        amount = max;
                    }

                    // An empty slot is required before the event fires or money moves, even though
                    // the new item may later be merged into an existing stack instead.
                    int slot = player.getInventory().firstEmpty();
                    if (slot > -1) {
                        WithdrawEvent event = new WithdrawEvent(player, amount, !fromCommand);
                        Bukkit.getServer().getPluginManager().callEvent(event);
                        if(event.isCancelled()) {
                            return;
                        }
                        double vaultAmount = amount * currency.getVaultValue();
                        EconomyResponse response = plugin.getVaultHook().getEconomy().withdrawPlayer(player, vaultAmount);
                        // The currency item is created only after the economy debit succeeds.
                        if (response.transactionSuccess()) {

                            ItemStack itemPickup = changeAmount(item, amount, currency);


                            ItemStack[] inventoryStacks = player.getInventory().getContents();
                            boolean added = false;
                            // Looks for a non-full stack of the same currency; once a merged piece
                            // lands in a slot, added stops further merges. Each piece goes into
                            // the next empty slot or is dropped beside the player when no slot is
                            // free.
                            for(ItemStack inventoryItem : inventoryStacks) {
                                if(!added && inventoryItem != null && itemPickup != null && inventoryItem.getType() == itemPickup.getType()) {
                                    if(Utils.isSimilarIgnoreLore(inventoryItem, currency.getItem()) && Utils.isSimilarIgnoreLore(itemPickup, currency.getItem())) {
                                        if(!isAlreadyMaxStack(inventoryItem, currency)) {
                                            List<ItemStack> mergedStacks = getMergedStacks(itemPickup, inventoryItem, currency);
                                            // The old stack is removed before the merged pieces
                                            // are placed, so its slot can take one of them.
                                            player.getInventory().removeItem(inventoryItem);
                                            for(ItemStack newItem : mergedStacks) {
                                                slot = player.getInventory().firstEmpty();
                                                if(slot == -1) {
                                                    // The drop point is offset from the player's
                                                    // location by a random amount of less than one block
                                                    // on x and z.
                                                    player.getWorld().dropItem(player.getLocation().add(Math.random(), 0, Math.random()), newItem);
                                                } else {
                                                    player.getInventory().setItem(slot, newItem);
                                                    added = true;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // If no piece went into a slot, the new item goes into the most
                            // recently found slot, or is dropped when that slot is -1.
                            if(!added) {
                                if(slot > -1) {
                                    player.getInventory().setItem(slot, itemPickup);
                                } else {
                                    player.getWorld().dropItem(player.getLocation().add(Math.random(), 0, Math.random()), itemPickup);
                                }

                            }


                        }
                    } else {
                        player.sendMessage(plugin.getPrefix() + WITHDRAW_EMPTY_SLOT.get());
                    }
                } catch (NumberFormatException e) {
                    player.sendMessage(plugin.getPrefix() + Command.USAGE_TITLE.get() + " /" + plugin.getConfigHandler().getAlias("withdraw") + " <amount>");
                }
            } else {
                player.sendMessage(plugin.getPrefix() + Deposit.DEPOSIT_NO_DEFAULT_CURRENCY.get());
            }
        }
    }

    /**
     * Same flow as the string overload, but for a given currency and an already-parsed amount. A
     * null currency returns with no message, and NaN, infinite or negative amounts are thrown as a
     * NumberFormatException so they reach the same usage message.
     */
    public static void withdraw(EpicCurrency plugin, Player player, double amount, Currency currency, boolean fromCommand) {
        if (currency != null) {
            ItemStack item = currency.getItem().clone();
            // Check the currency config item exists.
            if (item != null && item.getType() != Material.AIR) {
                try {
                    if (Double.isNaN(amount) || Double.isInfinite(amount) || amount < 0) {
                        throw new NumberFormatException(String.valueOf(amount));
                    }
                    double max = plugin.getVaultHook().getEconomy().getBalance(player) / currency.getVaultValue();

                    if (amount > max) {
                        amount = max;
                    }

                    int slot = player.getInventory().firstEmpty();
                    if (slot > -1) {
                        WithdrawEvent event = new WithdrawEvent(player, amount, !fromCommand);
                        Bukkit.getServer().getPluginManager().callEvent(event);
                        if(event.isCancelled()) {
                            return;
                        }
                        double vaultAmount = amount * currency.getVaultValue();
                        EconomyResponse response = plugin.getVaultHook().getEconomy().withdrawPlayer(player, vaultAmount);
                        // As in the string overload, the item is built and placed only after the
                        // debit succeeds.
                        if (response.transactionSuccess()) {

                            ItemStack itemPickup = changeAmount(item, amount, currency);


                            ItemStack[] inventoryStacks = player.getInventory().getContents();
                            boolean added = false;
                            for(ItemStack inventoryItem : inventoryStacks) {
                                if(!added && inventoryItem != null && itemPickup != null && inventoryItem.getType() == itemPickup.getType()) {
                                    if(Utils.isSimilarIgnoreLore(inventoryItem, currency.getItem()) && Utils.isSimilarIgnoreLore(itemPickup, currency.getItem())) {
                                        if(!isAlreadyMaxStack(inventoryItem, currency)) {
                                            List<ItemStack> mergedStacks = getMergedStacks(itemPickup, inventoryItem, currency);
                                            player.getInventory().removeItem(inventoryItem);
                                            for(ItemStack newItem : mergedStacks) {
                                                slot = player.getInventory().firstEmpty();
                                                if(slot == -1) {
                                                    player.getWorld().dropItem(player.getLocation().add(Math.random(), 0, Math.random()), newItem);
                                                } else {
                                                    player.getInventory().setItem(slot, newItem);
                                                    added = true;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            if(!added) {
                                if(slot > -1) {
                                    player.getInventory().setItem(slot, itemPickup);
                                } else {
                                    player.getWorld().dropItem(player.getLocation().add(Math.random(), 0, Math.random()), itemPickup);
                                }

                            }


                        }
                    } else {
                        player.sendMessage(plugin.getPrefix() + WITHDRAW_EMPTY_SLOT.get());
                    }
                } catch (NumberFormatException e) {
                    player.sendMessage(plugin.getPrefix() + Command.USAGE_TITLE.get() + " /" + plugin.getConfigHandler().getAlias("withdraw") + " <amount>");
                }
            } else {
                player.sendMessage(plugin.getPrefix() + Deposit.DEPOSIT_NO_DEFAULT_CURRENCY.get());
            }
        }
    }

    /**
     * Returns a size-1 copy with the currency's display name and a lore of only the value line, so
     * the amount line that the getAmount parsers read as the first line is gone; the input stack
     * is not changed.
     */
    public static ItemStack removeLoreAmount(ItemStack item, Currency currency) {
        ItemStack newItem = item.clone();
        String prefix = Text.color(currency.getPrefix());
        String suffix = Text.color(currency.getSuffix());
        String name = Text.color(currency.getName());
        newItem.setAmount(1);
        ItemMeta im = newItem.getItemMeta();
        List<String> lore = new ArrayList<>();
        lore.add(EpicCurrency.VALUE.get().replace("%value%", prefix + currency.getVaultValue() + suffix));
        im.setLore(lore);
        im.setDisplayName(name.replace("_", " "));
        newItem.setItemMeta(im);
        return newItem;
    }
}
