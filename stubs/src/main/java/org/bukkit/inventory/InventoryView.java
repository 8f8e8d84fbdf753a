// Stand-in: the top and bottom inventories a player sees, with raw slot numbers across both.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public abstract class InventoryView {
    public abstract Inventory getTopInventory();

    public abstract Inventory getBottomInventory();

    public abstract HumanEntity getPlayer();

    public abstract String getTitle();

    /** Raw slots run through the top inventory, then the player's rows 9-35, then the hotbar 0-8. */
    public Inventory getInventory(int rawSlot) {
        if (rawSlot < 0) {
            return null;
        }
        return rawSlot < getTopInventory().getSize() ? getTopInventory() : getBottomInventory();
    }

    public int convertSlot(int rawSlot) {
        int size = getTopInventory().getSize();
        if (rawSlot < size) {
            return rawSlot;
        }
        int slot = rawSlot - size;
        return slot >= 27 ? slot - 27 : slot + 9;
    }
}
