package com.telvador.EpicCurrency.base;

import com.telvador.EpicCurrency.base.scheduler.Scheduler;
import com.telvador.EpicCurrency.base.translations.TranslationManager;
import com.telvador.EpicCurrency.base.utils.Utils;
import com.telvador.EpicCurrency.base.visual.Colours;
import com.telvador.EpicCurrency.base.visual.Text;
import com.telvador.EpicCurrency.handlers.ConfigHandler;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Base lifecycle. The constructor runs every enable phase, so subclass overrides execute before
 * the subclass constructor body.
 */
public abstract class TelvadorPlugin<INSTANCE> {

    /**
     * Instance that similar sorts of plugin instances would provide: ie. JavaPlugin or Plugin
     */
    private final INSTANCE instance;
    private TranslationManager translationManager;
    private List<Runnable> disableHooks;

    protected TelvadorPlugin(INSTANCE instance) {
        this.instance = instance;

        log("Loading Plugin...");
        long start = System.currentTimeMillis();
        // Runs before the global phase, so it must not use the translation manager or the disable
        // hooks.
        this.onInitialise();

        // Global Phase: This is needed for all plugins
        boolean isGlobalLoaded = onGlobalEnable();
        // onGlobalEnable always returns true. A false result would skip the platform and instance
        // phases and the load message.
        if (isGlobalLoaded) {
            // Platform Phase : This is needed for all PLATFORMS
            onPlatformEnable();

            // Instance Phase : This is needed for SPECIFIC instances
            onEnable();

            // Finish up
            long elapsed = System.currentTimeMillis() - start;
            log("Successfully loaded in " + elapsed + " ms");
        }
    }

    /**
     * Phases are torn down in reverse of the enable order, so the disable hooks run last. Call
     * this only after construction has finished, or disableHooks is null.
     */
    public void disable() {
        // Instance Phase
        onDisable();

        // Platform Phase - This is needed for all PLATFORMS
        onPlatformDisable();

        // Global Phase
        onGlobalDisable();
    }

    private boolean onGlobalEnable() {
        // Things that all plugins need

        translationManager = new TranslationManager(this);
        // Disable hooks exist only from here on. Calling addDisableHook before this point throws
        // NullPointerException.
        disableHooks = new ArrayList<>();
        return true;
    }

    private void onGlobalDisable() {
        disableHooks.forEach(Runnable::run);
    }

    /* PHASE METHODS */

    protected abstract void onEnable();

    protected abstract void onDisable();

    protected abstract void onInitialise();

    protected abstract void onPlatformEnable();

    protected abstract void onPlatformDisable();


    /* Instance IS THE SPIGOT PLUGIN */

    public INSTANCE getInstance() {
        return instance;
    }

    /* ABSTRACTION */

    public abstract String getName();

    public abstract String getVersion();

    public abstract int getBuildNumber();

    public abstract File getPluginFolder();

    /** Returns the root of where you are running your server. */
    public abstract File getServerFolder();

    public abstract InputStream getResource(String resource);

    protected abstract void sendConsole(String message);

    public String getPrefix() {
        return getDefaultPrefix();
    }

    public String getDefaultPrefix() {
        return Text.chatColor(Colours.GRAY
                + "[" + Colours.GOLD + String.join(" ", Utils.splitCamelCase(getName())) + Colours.GRAY + "] ");
    }

    public void log(String message) {
        // Uses raw section-sign colour codes, so the console gets coloured text without
        // chat-colour translation.
        sendConsole("§b[§7" + getName() + "§b] §r" + message);
    }

    public TranslationManager getTranslationManager() {
        return translationManager;
    }

    public abstract ConfigHandler getConfigHandler();

    public void addDisableHook(Runnable runnable) {
        disableHooks.add(runnable);
    }

    public abstract Scheduler getScheduler();
}
