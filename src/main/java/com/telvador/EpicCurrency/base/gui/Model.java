package com.telvador.EpicCurrency.base.gui;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The buttons of a view by slot, 1-based: slot 1 is the top left.
 */
public class Model {
    private final Map<Integer, Button> buttons = new HashMap<>();
    private int slots;

    public void button(int slot, Consumer<Button> consumer) {
        Button button = new Button();
        consumer.accept(button);
        buttons.put(slot, button);
    }

    public void setSlots(int slots) {
        this.slots = slots;
    }

    int getSlots() {
        return slots;
    }

    Map<Integer, Button> getButtons() {
        return buttons;
    }
}
