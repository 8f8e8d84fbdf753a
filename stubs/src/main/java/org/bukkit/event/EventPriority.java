// Stand-in: the order listeners are called in, lowest first.
package org.bukkit.event;

public enum EventPriority {
    NORMAL
}
