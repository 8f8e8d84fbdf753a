package com.telvador.EpicCurrency.base.gui;

import com.telvador.EpicCurrency.base.SpigotTelvadorPlugin;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

/**
 * A menu. It opens on the next tick, once the subclass has set its fields, and listens while it is
 * open.
 */
public abstract class GUI implements Listener {

    /**
     * Players whose view is being left by the plug-in (another view opens, or a button acts), so
     * the close is not the player's Escape.
     */
    private static final Set<Player> leaving = new HashSet<>();

    protected Player p;
    protected SpigotTelvadorPlugin plugin;
    private Model model;
    private Inventory inventory;

    public GUI(Player p, SpigotTelvadorPlugin plugin) {
        this.p = p;
        this.plugin = plugin;
        plugin.getScheduler().runLater(this::open);
    }

    public int getCurrentSlots() {
        return 54;
    }

    public abstract String getCurrentTitle();

    protected abstract void construct(Model model);

    public void reopen() {
        plugin.getScheduler().runLater(this::open);
    }

    public void onBack(InventoryCloseEvent event) {
    }

    private void open() {
        // A view left by quitting may still be reopened by its onBack.
        if (!p.isOnline()) return;
        Model model = new Model();
        construct(model);
        Inventory inventory = Bukkit.createInventory(null, model.getSlots() > 0 ? model.getSlots() : getCurrentSlots(), getCurrentTitle());
        fill(inventory, model);
        this.inventory = inventory;
        HandlerList.unregisterAll(this);
        leaving.add(p);
        try {
            p.openInventory(inventory);
        } finally {
            leaving.remove(p);
        }
        Bukkit.getPluginManager().registerEvents(this, plugin.getInstance());
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if (!event.getWhoClicked().equals(p) || !inventory.equals(event.getInventory())) return;
        event.setCancelled(true);
        Button button = model.getButtons().get(event.getRawSlot() + 1);
        if (event.getRawSlot() >= inventory.getSize() || button == null) return;
        leaving.add(p);
        try {
            button.click(ActionType.from(event.getClick()), (Player) event.getWhoClicked());
        } finally {
            leaving.remove(p);
        }
        // Builds the view again to show what the action changed, unless the action closed it or
        // opened another view, which opens first.
        Inventory clicked = inventory;
        plugin.getScheduler().runLater(() -> {
            if (!clicked.equals(p.getOpenInventory().getTopInventory())) return;
            Model model = new Model();
            construct(model);
            fill(clicked, model);
        });
    }

    private void fill(Inventory inventory, Model model) {
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            Button button = model.getButtons().get(slot + 1);
            inventory.setItem(slot, button == null ? null : button.build());
        }
        this.model = model;
    }

    @EventHandler
    public void onInventoryClose(InventoryCloseEvent event) {
        if (!event.getPlayer().equals(p) || !inventory.equals(event.getInventory())) return;
        HandlerList.unregisterAll(this);
        if (!leaving.contains(p)) onBack(event);
    }
}
