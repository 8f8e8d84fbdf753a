/*
 * Reduces Bukkit's ClickType to the kinds of click that a GUI button is told about. DROP and
 * CONTROL_DROP are named after the Q key, and every other type, such as a creative-mode click, is
 * folded into OTHER.
 */
package com.telvador.EpicCurrency.base.gui;

import org.bukkit.event.inventory.ClickType;

public enum ActionType {
    LEFT, SHIFT_LEFT, RIGHT, SHIFT_RIGHT, MIDDLE, Q, CTRL_Q, DOUBLE_CLICK, NUMBER_KEY, OTHER;

    public static ActionType from(ClickType click) {
        switch (click) {
            case LEFT:
                return LEFT;
            case SHIFT_LEFT:
                return SHIFT_LEFT;
            case RIGHT:
                return RIGHT;
            case SHIFT_RIGHT:
                return SHIFT_RIGHT;
            case MIDDLE:
                return MIDDLE;
            case DROP:
                return Q;
            case CONTROL_DROP:
                return CTRL_Q;
            case DOUBLE_CLICK:
                return DOUBLE_CLICK;
            case NUMBER_KEY:
                return NUMBER_KEY;
            default:
                return OTHER;
        }
    }
}
