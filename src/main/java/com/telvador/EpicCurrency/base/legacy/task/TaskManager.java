package com.telvador.EpicCurrency.base.legacy.task;

import com.telvador.EpicCurrency.base.SpigotTelvadorPlugin;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.scheduler.BukkitTask;

/**
 * Runs the added tasks every second. A new TaskManager replaces the timer of the one before, so
 * every task runs once per round however often it is constructed.
 */
public class TaskManager {
    private static final List<Runnable> tasks = new CopyOnWriteArrayList<>();
    private static BukkitTask timer;

    public TaskManager(SpigotTelvadorPlugin plugin) {
        if (timer != null) timer.cancel();
        timer = plugin.getScheduler().runTimer(() -> tasks.forEach(Runnable::run), 20, 20);
    }

    public static void add(Runnable task) {
        tasks.add(task);
    }

    public static void remove(Runnable task) {
        tasks.remove(task);
    }
}
