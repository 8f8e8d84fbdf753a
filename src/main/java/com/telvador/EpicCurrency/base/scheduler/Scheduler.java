/*
 * Wraps Bukkit's scheduler so that every task is owned by this plug-in and runs on the server
 * thread.
 */
package com.telvador.EpicCurrency.base.scheduler;

import com.telvador.EpicCurrency.base.SpigotTelvadorPlugin;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitTask;

/**
 * Runs work on the server thread.
 */
public class Scheduler {
    private final SpigotTelvadorPlugin plugin;

    public Scheduler(SpigotTelvadorPlugin plugin) {
        this.plugin = plugin;
    }

    public BukkitTask runLater(Runnable runnable) {
        // runTask takes no delay argument, so the work runs on the next server tick.
        return Bukkit.getScheduler().runTask(plugin.getInstance(), runnable);
    }

    public BukkitTask runTimer(Runnable runnable, long delay, long period) {
        // delay and period are in ticks, 20 to a second.
        return Bukkit.getScheduler().runTaskTimer(plugin.getInstance(), runnable, delay, period);
    }
}
