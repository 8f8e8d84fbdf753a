/*
 * Carries the player and amount of a withdrawal as an item to listeners, any of whom may cancel
 * it. The cancel flag starts false and changes only through setCancelled. The one static
 * HandlerList is returned both by getHandlers and by the static getHandlerList, which Bukkit needs
 * to register listeners for the event.
 */
package com.telvador.EpicCurrency.api;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Called before a player withdraws money as an item; cancelling it stops the withdrawal.
 */
public class WithdrawEvent extends Event implements Cancellable {
    private static final HandlerList HANDLERS = new HandlerList();

    private final Player player;
    private final double amount;
    private boolean cancelled;

    public WithdrawEvent(Player player, double amount, boolean async) {
        super(async);
        this.player = player;
        this.amount = amount;
    }

    public Player getPlayer() {
        return player;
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
