// Stand-in: a player's own inventory of 36 slots (0-8 the hotbar).
package standin;

import org.bukkit.inventory.PlayerInventory;

public class StandInPlayerInventory extends StandInInventory implements PlayerInventory {

    public StandInPlayerInventory() {
        super(36, "Inventory");
    }
}
