/*
 * Captures one player's next chat line through a listener that is registered only while the prompt
 * lasts. The constructor closes the player's inventory, shows a long title and an optional action
 * bar, then registers the listener. The first chat line, left click or quit calls end, which
 * unregisters the listener and stops the action bar, and then onResult or onClose runs.
 */
package com.telvador.EpicCurrency.base.dialog;

import com.telvador.EpicCurrency.base.SpigotTelvadorPlugin;
import com.telvador.EpicCurrency.base.legacy.task.TaskManager;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Asks the player for one chat line. A left click or leaving the server cancels it. onResult runs
 * on the chat event's thread.
 */
public abstract class UserInput implements Listener {
    private final Player p;
    private Runnable actionBarTask;

    public UserInput(Player p, SpigotTelvadorPlugin plugin, String title, String subtitle) {
        this(p, plugin, title, subtitle, null);
    }

    public UserInput(Player p, SpigotTelvadorPlugin plugin, String title, String subtitle, String actionBar) {
        this.p = p;
        p.closeInventory();
        // Fades in and out over 10 ticks and stays for 20*60*5 = 6000 ticks, which is five minutes
        // at 20 ticks a second.
        p.sendTitle(title, subtitle, 10, 20 * 60 * 5, 10);
        if (actionBar != null) {
            // The action bar fades on its own, so the same message is sent now and again on every
            // TaskManager round.
            actionBarTask = () -> p.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(actionBar));
            actionBarTask.run();
            TaskManager.add(actionBarTask);
        }
        Bukkit.getPluginManager().registerEvents(this, plugin.getInstance());
    }

    public abstract boolean onResult(String result);

    public abstract void onClose(Player player);

    private void end() {
        HandlerList.unregisterAll(this);
        if (actionBarTask != null) TaskManager.remove(actionBarTask);
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent event) {
        if (!event.getPlayer().equals(p)) return;
        // Cancelling the event keeps the typed answer out of public chat.
        event.setCancelled(true);
        // Listening stops before the answer is handled, so later lines are not taken as answers;
        // the boolean that onResult returns is ignored.
        end();
        onResult(event.getMessage());
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        // Only a left click, in the air or on a block, cancels the prompt; right clicks are
        // ignored.
        if (!event.getPlayer().equals(p)
                || (event.getAction() != Action.LEFT_CLICK_AIR && event.getAction() != Action.LEFT_CLICK_BLOCK)) return;
        end();
        onClose(p);
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        // Leaving the server also ends the prompt, so its listener and action-bar task are not
        // kept for a player who is offline.
        if (!event.getPlayer().equals(p)) return;
        end();
        onClose(p);
    }
}
