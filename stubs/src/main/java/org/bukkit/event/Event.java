// Stand-in: the base of every event.
package org.bukkit.event;

public abstract class Event {
    public Event() {
    }

    public Event(boolean isAsync) {
    }

    public String getEventName() {
        return getClass().getSimpleName();
    }

    public abstract HandlerList getHandlers();
}
