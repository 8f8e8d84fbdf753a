/*
 * Pairs the item a GUI slot shows with what clicking it does; GUI builds the item through build
 * and passes clicks on through click.
 */
package com.telvador.EpicCurrency.base.gui;

import com.telvador.EpicCurrency.base.utils.ItemBuilder;
import com.telvador.EpicCurrency.base.utils.XMaterial;

import java.util.function.BiConsumer;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Button {
    private ItemBuilder item;
    private BiConsumer<ActionType, Player> action;

    /**
     * Starts a fresh builder and returns it for chaining, replacing any item set before.
     */
    public ItemBuilder material(XMaterial material) {
        item = new ItemBuilder(material);
        return item;
    }

    public ItemBuilder item() {
        return item;
    }

    public void setItem(ItemBuilder item) {
        this.item = item;
    }

    public void setItem(ItemStack item) {
        this.item = new ItemBuilder(item);
    }

    public void action(BiConsumer<ActionType, Player> action) {
        this.action = action;
    }

    ItemStack build() {
        // A button with no item gives null, which GUI writes as an empty slot.
        return item == null ? null : item.build();
    }

    void click(ActionType type, Player player) {
        // A button with no action, such as a filler pane, ignores clicks.
        if (action != null) action.accept(type, player);
    }
}
