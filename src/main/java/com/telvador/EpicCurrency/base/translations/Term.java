/*
 * Holds a key, a default text and colours, and turns them into coloured text when read, using the
 * current translation for the key when a TranslationManager is set.
 */
package com.telvador.EpicCurrency.base.translations;

import com.telvador.EpicCurrency.base.visual.Colour;

/**
 * A translatable text. Its first colour colours the text; the k-th **…** part takes colour k+1,
 * the last colour repeating.
 */
public class Term {

    private final String key;
    private final String text;
    private final Colour[] colours;

    private Term(String key, String text, Colour... colours) {
        this.key = key;
        this.text = text;
        this.colours = colours;
    }

    public static Term create(String key, String text, Colour... colours) {
        return new Term(key, text, colours);
    }

    public String get() {
        TranslationManager manager = TranslationManager.current;
        // The -1 limit keeps empty trailing parts, so each part's index still shows whether it lay
        // inside **; "Searching: **%search%**" splits into "Searching: ", "%search%" and an empty
        // part.
        String[] parts = (manager == null ? text : manager.get(key, text)).split("\\*\\*", -1);
        StringBuilder builder = new StringBuilder();
        String code = null;
        for (int i = 0; i < parts.length; i++) {
            if (colours.length > 0 && !parts[i].isEmpty()) {
                // Even parts lie outside **, while an odd part i is the ((i+1)/2)-th bold part:
                // part 1 takes colour 1 and part 3 takes colour 2, capped at the last colour.
                int colour = i % 2 == 0 ? 0 : Math.min((i + 1) / 2, colours.length - 1);
                // A colour code is written only when it changes, and empty parts get none, so a
                // placeholder replaced after get keeps the colour of its part.
                if (!colours[colour].toString().equals(code)) {
                    code = colours[colour].toString();
                    builder.append(code);
                }
            }
            builder.append(parts[i]);
        }
        return builder.toString();
    }
}
