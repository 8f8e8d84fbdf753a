// Stand-in: an inventory of a fixed size and title, with Bukkit's rules for adding and removing items.
package standin;

import java.util.HashMap;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class StandInInventory implements Inventory {

    private final ItemStack[] items;
    private final String title;

    public StandInInventory(int size, String title) {
        this.items = new ItemStack[size];
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getSize() {
        return items.length;
    }

    @Override
    public ItemStack getItem(int index) {
        return items[index];
    }

    @Override
    public void setItem(int index, ItemStack item) {
        items[index] = item == null || item.getType().isAir() ? null : item.clone();
    }

    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < stacks.length; i++) {
            // A null element fails here with a NullPointerException, whereas Bukkit's addItem
            // rejects null elements with an IllegalArgumentException.
            ItemStack item = stacks[i].clone();
            int max = item.getMaxStackSize();
            for (int slot = 0; slot < items.length && item.getAmount() > 0; slot++) {
                ItemStack stack = items[slot];
                if (stack != null && stack.isSimilar(item) && stack.getAmount() < max) {
                    int moved = Math.min(max - stack.getAmount(), item.getAmount());
                    stack.setAmount(stack.getAmount() + moved);
                    item.setAmount(item.getAmount() - moved);
                }
            }
            int slot;
            while (item.getAmount() > 0 && (slot = firstEmpty()) != -1) {
                ItemStack stack = item.clone();
                stack.setAmount(Math.min(max, item.getAmount()));
                items[slot] = stack;
                item.setAmount(item.getAmount() - stack.getAmount());
            }
            if (item.getAmount() > 0)
                leftover.put(i, item);
        }
        return leftover;
    }

    @Override
    public HashMap<Integer, ItemStack> removeItem(ItemStack... stacks) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < stacks.length; i++) {
            int toDelete = stacks[i].getAmount();
            for (int slot = 0; slot < items.length && toDelete > 0; slot++) {
                ItemStack stack = items[slot];
                if (stack == null || !stacks[i].isSimilar(stack))
                    continue;
                if (stack.getAmount() <= toDelete) {
                    toDelete -= stack.getAmount();
                    items[slot] = null;
                } else {
                    stack.setAmount(stack.getAmount() - toDelete);
                    toDelete = 0;
                }
            }
            if (toDelete > 0) {
                ItemStack rest = stacks[i].clone();
                rest.setAmount(toDelete);
                leftover.put(i, rest);
            }
        }
        return leftover;
    }

    @Override
    public ItemStack[] getContents() {
        return items.clone();
    }

    @Override
    public void remove(ItemStack item) {
        for (int slot = 0; slot < items.length; slot++) {
            if (item.equals(items[slot]))
                items[slot] = null;
        }
    }

    @Override
    public int firstEmpty() {
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] == null)
                return slot;
        }
        return -1;
    }
}
