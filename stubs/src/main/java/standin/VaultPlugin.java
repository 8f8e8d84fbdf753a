// Stand-in: the plug-in named "Vault", which provides an in-memory Economy service.
package standin;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.plugin.java.JavaPlugin;

public class VaultPlugin extends JavaPlugin {
    @Override
    public void onEnable() {
        getServer().getServicesManager().register(Economy.class, new StandInEconomy(), this);
    }
}
