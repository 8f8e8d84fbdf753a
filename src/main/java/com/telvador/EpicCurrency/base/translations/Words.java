/*
 * Shared terms for common words, each a translation key paired with its default text.
 */
package com.telvador.EpicCurrency.base.translations;

public class Words {
    public static final Term NONE = Term.create("Words.none", "None");
    public static final Term ENABLE = Term.create("Words.enable", "Enable");
    public static final Term DISABLE = Term.create("Words.disable", "Disable");
}
