// Stand-in: a player's own inventory.
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {
}
