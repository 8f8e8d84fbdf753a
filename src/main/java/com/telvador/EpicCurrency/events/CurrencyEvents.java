package com.telvador.EpicCurrency.events;

import com.telvador.EpicCurrency.EpicCurrency;
import com.telvador.EpicCurrency.storage.Currency;
import com.telvador.EpicCurrency.utils.CurrencyUtils;
import com.telvador.EpicCurrency.utils.Utils;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.entity.ItemMergeEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Keeps currency items out of vanilla stacking. Pickups are handled here by hand, and placing or
 * merging currency is cancelled.
 */
public class CurrencyEvents implements Listener {

  private EpicCurrency plugin;

  public CurrencyEvents(EpicCurrency plugin) {
    this.plugin = plugin;
    // Registers itself when constructed, so each extra instance would receive every event again.
    Bukkit.getServer().getPluginManager().registerEvents(this, this.plugin.getInstance());
  }

  @EventHandler
  public void onPlayerPickupItem(EntityPickupItemEvent event) {
    if (event.getEntity() instanceof Player) {
      // Items that are not currency return here and keep the vanilla pickup.
      Currency currency = CurrencyUtils.isCurrency(plugin, event.getItem().getItemStack());
      if (currency == null)
        return;

      // Get the Player & the Currency Item
      Player player = (Player) event.getEntity();
      ItemStack itemPickup = event.getItem().getItemStack().clone();
      itemPickup.setAmount(1); // Currency is picked up one at a time
      ItemStack rest = event.getItem().getItemStack().clone();
      rest.setAmount(rest.getAmount() - 1);
      if (Utils.isEmpty(rest))
        event.getItem().remove(); // Removes currency item entity from the world
      else
        event.getItem().setItemStack(rest); // The rest stays on the ground for the next pickup

      // Reset & Recalculate values
      ItemStack[] inventoryStacks = player.getInventory().getContents(); // Get all items in the players inventory
      boolean added = false;
      int slot = player.getInventory().firstEmpty(); // Get first slot that is empty

      // Inventory is full and no stack can take it, drop the item instead
      if (slot <= -1 && Arrays.stream(inventoryStacks).noneMatch(item -> item != null
          && Utils.isSimilarIgnoreLore(item, itemPickup) && !CurrencyUtils.isAlreadyMaxStack(item, currency))) {
        if (!Utils.isEmpty(itemPickup)) {
          // Math.random() shifts X and Z by 0 to 1 block, so the drop lands beside the player
          // rather than on the same spot.
          player.getWorld().dropItem(player.getLocation().add(Math.random(), 0d, Math.random()), itemPickup);
        }
        event.setCancelled(true); // No need for modifying everything afterwards
        return;
      }

      // Iterates the snapshot from above, so stacks placed during the loop are not revisited. Once
      // `added` is set, later similar stacks are skipped, so at most one stack is merged.
      for (ItemStack inventoryItem : inventoryStacks) { // Loops through the players inventory
        if (added || inventoryItem == null || itemPickup == null
            || !Utils.isSimilarIgnoreLore(inventoryItem, itemPickup)
            || CurrencyUtils.isAlreadyMaxStack(inventoryItem, currency))
          continue;

        // We found a item that matches what we are picking up
        List<ItemStack> mergedStacks = CurrencyUtils.getMergedStacks(itemPickup, inventoryItem, currency);
        // The old stack leaves first so that firstEmpty() below can hand its slot to a merged
        // stack.
        player.getInventory().removeItem(inventoryItem);

        for (ItemStack newItem : mergedStacks) {
          slot = player.getInventory().firstEmpty();
          // Merged stacks that find no empty slot are dropped at the player instead.
          if (slot == -1) {
            player.getWorld().dropItem(player.getLocation().add(Math.random(), 0d, Math.random()), newItem);
          } else {
            player.getInventory().setItem(slot, newItem);
            added = true;
          }
        }
      }
      // When no merge happened, slot still holds the first empty slot found before the loop,
      // unless a merge attempt used it up.
      if (!added) {
        if (slot > -1) {
          player.getInventory().setItem(slot, itemPickup);
        } else {
          player.getWorld().dropItem(player.getLocation().add(Math.random(), 0d, Math.random()), itemPickup);
        }
      }
      // Cancelled because the item entity is already removed and the items are already placed by
      // hand.
      event.setCancelled(true);
    }
  }

  @EventHandler
  public void onPlace(BlockPlaceEvent event) {
    // Get the item in hand when they placed & Check if its a currency item
    ItemStack item = event.getItemInHand();
    if (CurrencyUtils.isCurrency(plugin, item) != null) {
      event.setCancelled(true);
    }
  }

  @EventHandler
  public void onItemMerge(ItemMergeEvent event) {
    // Prevent currency item entities from merging
    if (CurrencyUtils.isCurrency(plugin, event.getEntity().getItemStack()) != null) {
      event.setCancelled(true);
    }
  }

}
