// Stand-in: an item stack lying on the ground.
package standin;

import org.bukkit.World;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class StandInItem implements Item {
    private final StandInWorld world;
    private final int id;
    private ItemStack stack;

    StandInItem(StandInWorld world, int id, ItemStack stack) {
        this.world = world;
        this.id = id;
        this.stack = stack;
    }

    public int getId() {
        return id;
    }

    @Override
    public ItemStack getItemStack() {
        return stack;
    }

    @Override
    public void setItemStack(ItemStack stack) {
        this.stack = stack.clone();
    }

    @Override
    public void remove() {
        world.remove(this);
    }

    @Override
    public World getWorld() {
        return world;
    }

    @Override
    public void sendMessage(String message) {
    }

    @Override
    public boolean hasPermission(String name) {
        // Always false here, unlike Bukkit, where a non-op entity still has permissions whose
        // default is true.
        return false;
    }
}
