// Stand-in: an online player; what they are sent is printed.
package standin;

import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public class StandInPlayer implements Player {
    private final StandInServer server;
    private final StandInOfflinePlayer record;
    private final boolean playedBefore;
    private final StandInPlayerInventory inventory = new StandInPlayerInventory();
    private InventoryView view;
    private String actionBar;
    private final Spigot spigot = new Spigot() {
        @Override
        public void sendMessage(ChatMessageType position, BaseComponent... components) {
            String text = BaseComponent.toLegacyText(components);
            if (position != ChatMessageType.ACTION_BAR) {
                StandInPlayer.this.sendMessage(text);
            } else if (!text.equals(actionBar)) {
                actionBar = text;
                server.print("[" + getName() + " actionbar] " + text);
            }
        }
    };

    StandInPlayer(StandInServer server, StandInOfflinePlayer record, boolean playedBefore) {
        this.server = server;
        this.record = record;
        this.playedBefore = playedBefore;
    }

    /** The chest view the player has open, or null. */
    public InventoryView getOpenView() {
        return view;
    }

    @Override
    public String getName() {
        return record.getName();
    }

    @Override
    public UUID getUniqueId() {
        return record.getUniqueId();
    }

    @Override
    public void sendMessage(String message) {
        server.print("[" + getName() + "] " + message);
    }

    @Override
    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        server.print("[" + getName() + " title] " + (title == null ? "" : title) + " | " + (subtitle == null ? "" : subtitle));
    }

    @Override
    public Spigot spigot() {
        return spigot;
    }

    @Override
    public boolean hasPermission(String name) {
        // Ops pass every check and non-ops pass only names in their list, whereas Bukkit falls
        // back on each permission's default, so there ops fail false-default permissions and every
        // player gets true-default ones.
        return record.isOp() || record.getPermissions().contains(name);
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public InventoryView getOpenInventory() {
        // With no menu open, the player looks at their own inventory.
        return view != null ? view : new StandInView(inventory, this);
    }

    @Override
    public InventoryView openInventory(Inventory inventory) {
        closeInventory();
        // No InventoryOpenEvent is called, so unlike Bukkit no listener can cancel the opening.
        view = new StandInView(inventory, this);
        return view;
    }

    @Override
    public void closeInventory() {
        InventoryView old = view;
        if (old != null) {
            view = null;
            server.getPluginManager().callEvent(new InventoryCloseEvent(old));
        }
    }

    @Override
    public Location getLocation() {
        // A fixed spot for every player, unlike Bukkit, which gives the player's real position.
        return new Location(server.getWorld(), 0, 64, 0);
    }

    @Override
    public World getWorld() {
        return server.getWorld();
    }

    @Override
    public void remove() {
    }

    @Override
    public boolean hasPlayedBefore() {
        return playedBefore;
    }

    @Override
    public boolean isOnline() {
        return server.getOnlinePlayers().contains(this);
    }
}
