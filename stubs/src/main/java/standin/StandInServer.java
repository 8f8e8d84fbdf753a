// Stand-in: the plain server behind the Bukkit API: players, plug-ins, scheduler, services and the command map.
package standin;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class StandInServer implements Server {
    // EpicCurrency.initCommands reaches this field by reflection, by its name.
    private final SimpleCommandMap commandMap = new SimpleCommandMap(this);
    private final File folder;
    private final Consumer<String> out;
    private final Logger logger = new Logger("Minecraft", null) {
    };
    private final StandInPluginManager pluginManager = new StandInPluginManager(this);
    private final StandInScheduler scheduler = new StandInScheduler(this);
    private final StandInServicesManager servicesManager = new StandInServicesManager();
    private final StandInConsoleSender consoleSender = new StandInConsoleSender(this);
    private final StandInWorld world = new StandInWorld(this);
    private final Map<UUID, StandInPlayer> online = new LinkedHashMap<>();
    private final Map<UUID, StandInOfflinePlayer> known = new LinkedHashMap<>();
    private long currentTick;

    /** A server in the given folder that prints each line of output to out; it becomes Bukkit's server. */
    public StandInServer(File folder, Consumer<String> out) {
        this.folder = folder;
        this.out = out;
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                print("[" + record.getLevel().getName() + "] " + new SimpleFormatter().formatMessage(record));
                if (record.getThrown() != null) {
                    StringWriter trace = new StringWriter();
                    record.getThrown().printStackTrace(new PrintWriter(trace));
                    print(trace.toString().trim());
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        HandlerList.unregisterAll();
        Bukkit.setServer(this);
    }

    public void print(String line) {
        out.accept(line);
    }

    public File getFolder() {
        return folder;
    }

    public SimpleCommandMap getCommandMap() {
        return commandMap;
    }

    public StandInWorld getWorld() {
        return world;
    }

    public long getCurrentTick() {
        return currentTick;
    }

    /** One server tick: the scheduled tasks that are due run. */
    public void tick() {
        scheduler.tick(++currentTick);
    }

    public StandInPlayer join(String name, boolean op) {
        StandInOfflinePlayer record = getOfflinePlayer(name);
        boolean playedBefore = known.containsKey(record.getUniqueId());
        known.put(record.getUniqueId(), record);
        if (op) {
            record.setOp(true);
        }
        StandInPlayer player = new StandInPlayer(this, record, playedBefore);
        // Joining calls no login or PlayerJoinEvent, unlike Bukkit, so listeners for those events
        // never run.
        online.put(record.getUniqueId(), player);
        logger.info(name + " joined the game");
        return player;
    }

    public void quit(StandInPlayer player) {
        player.closeInventory();
        PlayerQuitEvent event = new PlayerQuitEvent(player, player.getName() + " left the game");
        pluginManager.callEvent(event);
        online.remove(player.getUniqueId());
        if (event.getQuitMessage() != null) {
            logger.info(event.getQuitMessage());
        }
    }

    /** Disables the plug-ins, the last enabled first. */
    public void stop() {
        logger.info("Stopping server");
        List<org.bukkit.plugin.Plugin> plugins = new ArrayList<>();
        Collections.addAll(plugins, pluginManager.getPlugins());
        Collections.reverse(plugins);
        for (org.bukkit.plugin.Plugin plugin : plugins) {
            pluginManager.disablePlugin(plugin);
        }
    }

    /** The player of that name as an offline-mode server knows them: the UUID comes from the name. */
    public StandInOfflinePlayer getOfflinePlayer(String name) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        StandInOfflinePlayer record = known.get(id);
        // A player who is online still gets their offline record here, whereas Bukkit returns the
        // online Player for that name.
        return record != null ? record : new StandInOfflinePlayer(this, name, id);
    }

    boolean isKnown(UUID id) {
        return known.containsKey(id);
    }

    /** An item as the console shows it: material, amount, "name" and the lore lines joined with " | ". */
    public static String describe(ItemStack item) {
        ItemMeta meta = item.hasItemMeta() ? item.getItemMeta() : null;
        String text = item.getType().name() + " " + item.getAmount() + " \"" + (meta != null && meta.hasDisplayName() ? meta.getDisplayName() : "") + "\"";
        return meta != null && meta.hasLore() ? text + " " + String.join(" | ", meta.getLore()) : text;
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public StandInPluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public StandInScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public StandInServicesManager getServicesManager() {
        return servicesManager;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return consoleSender;
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        // The owner is dropped, so unlike Bukkit the inventory's holder is not the one passed in.
        return new StandInInventory(size, title);
    }

    @Override
    public Player getPlayerExact(String name) {
        for (StandInPlayer player : online.values()) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    @Override
    public OfflinePlayer[] getOfflinePlayers() {
        List<OfflinePlayer> players = new ArrayList<>();
        for (UUID id : known.keySet()) {
            players.add(getOfflinePlayer(id));
        }
        return players.toArray(new OfflinePlayer[0]);
    }

    @Override
    public OfflinePlayer getOfflinePlayer(UUID id) {
        if (online.containsKey(id)) {
            return online.get(id);
        }
        return known.containsKey(id) ? known.get(id) : new StandInOfflinePlayer(this, null, id);
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return Collections.unmodifiableList(new ArrayList<>(online.values()));
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        try {
            if (commandMap.dispatch(sender, commandLine)) {
                return true;
            }
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
        } catch (Throwable ex) {
            sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
            logger.log(Level.SEVERE, "Unhandled exception executing '" + commandLine + "'", ex);
        }
        return false;
    }
}
