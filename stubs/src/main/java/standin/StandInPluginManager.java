// Stand-in: loads, enables and disables plug-ins, registers their @EventHandler methods and calls events.
package standin;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventException;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.EventExecutor;
import org.bukkit.plugin.IllegalPluginAccessException;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredListener;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInPluginManager implements PluginManager {
    private final StandInServer server;
    private final List<Plugin> plugins = new ArrayList<>();

    StandInPluginManager(StandInServer server) {
        this.server = server;
    }

    /** Constructs the main class named by the description, from the loader, with its data folder plugins/<name>. */
    public JavaPlugin loadPlugin(PluginDescriptionFile description, ClassLoader loader) throws ReflectiveOperationException {
        JavaPlugin plugin = Class.forName(description.getMain(), true, loader).asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
        Method init = JavaPlugin.class.getDeclaredMethod("init", Server.class, PluginDescriptionFile.class, File.class, ClassLoader.class);
        init.setAccessible(true);
        init.invoke(plugin, server, description, new File(server.getFolder(), "plugins/" + description.getName()), loader);
        plugins.add(plugin);
        return plugin;
    }

    public Plugin getPlugin(String name) {
        for (Plugin plugin : plugins) {
            if (plugin.getName().equals(name)) {
                return plugin;
            }
        }
        return null;
    }

    public Plugin[] getPlugins() {
        return plugins.toArray(new Plugin[0]);
    }

    @Override
    public boolean isPluginEnabled(String name) {
        Plugin plugin = getPlugin(name);
        return plugin != null && plugin.isEnabled();
    }

    public void enablePlugin(Plugin plugin) {
        if (plugin.isEnabled()) {
            return;
        }
        plugin.getLogger().info("Enabling " + plugin.getDescription().getFullName());
        try {
            // No PluginEnableEvent is called after enabling, unlike Bukkit.
            setEnabled(plugin, true);
        } catch (Throwable ex) {
            server.getLogger().log(Level.SEVERE, "Error occurred while enabling " + plugin.getName() + " (" + ex.getMessage() + ")", ex);
            disablePlugin(plugin);
        }
    }

    @Override
    public void disablePlugin(Plugin plugin) {
        if (!plugin.isEnabled()) {
            return;
        }
        plugin.getLogger().info("Disabling " + plugin.getDescription().getFullName());
        try {
            setEnabled(plugin, false);
        } catch (Throwable ex) {
            server.getLogger().log(Level.SEVERE, "Error occurred while disabling " + plugin.getName() + " (" + ex.getMessage() + ")", ex);
        }
        server.getScheduler().cancelTasks(plugin);
        server.getServicesManager().unregisterAll(plugin);
        // No PluginDisableEvent is called here either, unlike Bukkit.
        HandlerList.unregisterAll(plugin);
    }

    /** JavaPlugin.setEnabled is protected; the flag is set before onEnable or onDisable runs. */
    private static void setEnabled(Plugin plugin, boolean enabled) throws Throwable {
        Method method = JavaPlugin.class.getDeclaredMethod("setEnabled", boolean.class);
        method.setAccessible(true);
        try {
            method.invoke(plugin, enabled);
        } catch (InvocationTargetException ex) {
            throw ex.getCause();
        }
    }

    @Override
    public void callEvent(Event event) {
        // Bukkit throws IllegalStateException when an event is called from the wrong thread for
        // its synchronous or asynchronous kind, but this loop makes no such check.
        for (RegisteredListener registration : event.getHandlers().getRegisteredListeners()) {
            Plugin plugin = registration.getPlugin();
            if (!plugin.isEnabled()) {
                continue;
            }
            try {
                registration.callEvent(event);
            } catch (Throwable ex) {
                Throwable cause = ex instanceof EventException ? ex.getCause() : ex;
                server.getLogger().log(Level.SEVERE, "Could not pass event " + event.getEventName() + " to " + plugin.getDescription().getFullName(), cause);
            }
        }
    }

    /** Registers the public and declared methods of the listener's class that carry @EventHandler. */
    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        if (!plugin.isEnabled()) {
            throw new IllegalPluginAccessException("Plugin attempted to register " + listener + " while not enabled");
        }
        Set<Method> methods = new HashSet<>(Arrays.asList(listener.getClass().getMethods()));
        methods.addAll(Arrays.asList(listener.getClass().getDeclaredMethods()));
        for (Method method : methods) {
            EventHandler handler = method.getAnnotation(EventHandler.class);
            if (handler == null || method.isBridge() || method.isSynthetic()) {
                continue;
            }
            Class<?>[] parameters = method.getParameterTypes();
            if (parameters.length != 1 || !Event.class.isAssignableFrom(parameters[0])) {
                plugin.getLogger().severe(plugin.getDescription().getFullName() + " attempted to register an invalid EventHandler method signature \"" + method.toGenericString() + "\" in " + listener.getClass());
                continue;
            }
            Class<? extends Event> eventClass = parameters[0].asSubclass(Event.class);
            method.setAccessible(true);
            EventExecutor executor = (target, event) -> {
                if (!eventClass.isInstance(event)) {
                    return;
                }
                try {
                    method.invoke(target, event);
                } catch (InvocationTargetException ex) {
                    throw new EventException(ex.getCause());
                } catch (IllegalAccessException ex) {
                    throw new EventException(ex);
                }
            };
            // The handler's priority is never read or passed on, unlike Bukkit, which orders
            // handlers by their EventPriority.
            getHandlerList(eventClass).register(new RegisteredListener(listener, executor, plugin, handler.ignoreCancelled()));
        }
    }

    private static HandlerList getHandlerList(Class<? extends Event> type) {
        try {
            Method method = type.getDeclaredMethod("getHandlerList");
            method.setAccessible(true);
            return (HandlerList) method.invoke(null);
        } catch (NoSuchMethodException ex) {
            Class<?> parent = type.getSuperclass();
            if (parent != null && parent != Event.class && Event.class.isAssignableFrom(parent)) {
                return getHandlerList(parent.asSubclass(Event.class));
            }
            throw new IllegalPluginAccessException("Unable to find handler list for event " + type.getName() + ". Static getHandlerList method required!");
        } catch (ReflectiveOperationException ex) {
            throw new IllegalPluginAccessException(ex.toString());
        }
    }
}
