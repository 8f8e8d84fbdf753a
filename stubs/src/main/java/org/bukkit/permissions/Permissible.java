// Stand-in: something that holds permissions.
package org.bukkit.permissions;

public interface Permissible {
    boolean hasPermission(String name);
}
