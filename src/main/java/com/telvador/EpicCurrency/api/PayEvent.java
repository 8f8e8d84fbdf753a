/*
 * Carries the paying player, the receiver and the amount of a payment to listeners, any of whom
 * may cancel it. The cancel flag starts false and changes only through setCancelled. The one
 * static HandlerList is returned both by getHandlers and by the static getHandlerList, as Bukkit
 * needs for registering listeners.
 */
package com.telvador.EpicCurrency.api;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Called before a player pays another; cancelling it stops the payment.
 */
public class PayEvent extends Event implements Cancellable {
    private static final HandlerList HANDLERS = new HandlerList();

    private final Player player;
    /**
     * The receiver is an OfflinePlayer, so the event can describe a payment to someone who is not
     * online.
     */
    private final OfflinePlayer target;
    private final double amount;
    private boolean cancelled;

    public PayEvent(Player player, OfflinePlayer target, double amount, boolean async) {
        super(async);
        this.player = player;
        this.target = target;
        this.amount = amount;
    }

    public Player getPlayer() {
        return player;
    }

    public OfflinePlayer getTarget() {
        return target;
    }

    public double getAmount() {
        return amount;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }
}
