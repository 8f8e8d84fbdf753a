// Stand-in: something that owns an inventory.
package org.bukkit.inventory;

public interface InventoryHolder {
}
