// Stand-in: the one world, holding the items that lie on the ground, each with a number.
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class StandInWorld implements World {
    private final StandInServer server;
    private final Map<Integer, StandInItem> items = new LinkedHashMap<>();
    private int nextId = 1;

    StandInWorld(StandInServer server) {
        this.server = server;
    }

    /** The item of that number lying on the ground, or null. */
    public StandInItem getItem(int id) {
        return items.get(id);
    }

    void remove(StandInItem item) {
        items.remove(item.getId());
    }

    @Override
    public Item dropItem(Location location, ItemStack item) {
        StandInItem dropped = new StandInItem(this, nextId++, item.clone());
        items.put(dropped.getId(), dropped);
        server.print("[world] item " + dropped.getId() + " dropped: " + StandInServer.describe(item));
        return dropped;
    }
}
