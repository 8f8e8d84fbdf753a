// Stand-in: an inventory open on top of a player's own inventory.
package standin;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

/**
 * Shows a top inventory over the player's own, titled from the top.
 */
public class StandInView extends InventoryView {
    private final Inventory top;
    private final HumanEntity player;

    public StandInView(Inventory top, HumanEntity player) {
        this.top = top;
        this.player = player;
    }

    @Override
    public Inventory getTopInventory() {
        return top;
    }

    @Override
    public Inventory getBottomInventory() {
        return player.getInventory();
    }

    @Override
    public HumanEntity getPlayer() {
        return player;
    }

    @Override
    public String getTitle() {
        return top instanceof StandInInventory ? ((StandInInventory) top).getTitle() : "";
    }
}
