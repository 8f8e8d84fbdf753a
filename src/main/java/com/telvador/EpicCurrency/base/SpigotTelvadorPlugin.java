/*
 * Adapts the abstract base plugin to Spigot by delegating name, version, data folder, resources
 * and console output to the wrapped JavaPlugin. The base constructor calls onInitialise first,
 * which creates the scheduler. It then calls onPlatformEnable, which sets up the Maven repository
 * and the task manager and silences one logger, and finally the subclass's onEnable.
 * getBuildNumber reads the build entry from the bundled plugin.yml.
 */
package com.telvador.EpicCurrency.base;

import com.telvador.EpicCurrency.base.legacy.task.TaskManager;
import com.telvador.EpicCurrency.base.scheduler.Scheduler;
import com.telvador.EpicCurrency.base.source.Maven;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class SpigotTelvadorPlugin extends TelvadorPlugin<JavaPlugin> {
    /**
     * Assigned in onInitialise during the superclass constructor, so it has no field initialiser
     * that would reset it afterwards.
     */
    private Scheduler scheduler;

    protected SpigotTelvadorPlugin(JavaPlugin javaPlugin) {
        super(javaPlugin);
    }

    @Override
    protected void onInitialise() {
        scheduler = new Scheduler(this);
    }

    @Override
    protected void onPlatformEnable() {
        // The Maven helper is initialised before a repository is added to it.
        Maven.initialize(this);
        Maven.addRepository("https://repo.everit.biz/artifactory/public-release");
        new TaskManager(this);
        // Sets the logger named "NBTApiOff" to OFF, dropping every record logged through that
        // name.
        Logger logger = Logger.getLogger("NBTApiOff");
        logger.setLevel(Level.OFF);
    }

    @Override
    protected void onPlatformDisable() {

    }

    @Override
    public String getName() {
        return getInstance().getName();
    }

    @Override
    public String getVersion() {
        return getInstance().getDescription().getVersion();
    }

    @Override
    public int getBuildNumber() {
        // Takes the first plugin.yml line that starts exactly with "build: " and parses the rest;
        // for example "build: 42" gives 42. A missing resource, no such line or a read error gives
        // 0, but a non-numeric value throws NumberFormatException.
        InputStream inputStream = getInstance().getResource("plugin.yml");
        if (inputStream == null) {
            return 0;
        }

        try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
            return reader
                    .lines()
                    .filter(line -> line.startsWith("build: "))
                    .map(line -> line.replace("build: ", ""))
                    .map(Integer::parseInt)
                    .findFirst()
                    .orElse(0);
        } catch (IOException e) {
            return 0;
        }
    }

    @Override
    public File getPluginFolder() {
        return getInstance().getDataFolder();
    }

    @Override
    public File getServerFolder() {
        // The working directory of the server process is treated as the server root.
        return new File(".");
    }

    @Override
    public Scheduler getScheduler() {
        return scheduler;
    }

    @Override
    protected void sendConsole(String message) {
        Bukkit.getConsoleSender().sendMessage(message);
    }

    public InputStream getResource(String resource) {
        return getInstance().getResource(resource);
    }
}
