// Stand-in: the priority of a service provider.
package org.bukkit.plugin;

public enum ServicePriority {
    Normal
}
