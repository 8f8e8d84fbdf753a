package com.telvador.EpicCurrency.base.views.settings;

import com.telvador.EpicCurrency.base.gui.Button;

/**
 * One setting of a GeneralSettingsView, shown as a button.
 */
public interface SettingsPane {

    void construct(Button button);
}
