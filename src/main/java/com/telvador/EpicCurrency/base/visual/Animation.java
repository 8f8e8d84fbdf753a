/*
 * Builds gradient text by putting a hex chat colour before each character, mixed between two
 * colours along the text.
 */
package com.telvador.EpicCurrency.base.visual;

public class Animation {

    /**
     * Colours each character along a gradient from the first colour to the second.
     */
    public static String wave(String text, Colour from, Colour to) {
        StringBuilder builder = new StringBuilder();
        // At least 1, so one-character text doesn't divide by zero; the last character gets
        // exactly the second colour.
        int last = Math.max(text.length() - 1, 1);
        for (int i = 0; i < text.length(); i++) {
            builder.append(new Colour(
                    mix(from.getRed(), to.getRed(), i, last),
                    mix(from.getGreen(), to.getGreen(), i, last),
                    mix(from.getBlue(), to.getBlue(), i, last))).append(text.charAt(i));
        }
        return builder.toString();
    }

    private static int mix(int from, int to, int step, int steps) {
        // Integer division truncates, e.g. from 85 to 255 at step 1 of 4 gives 85 + 170 * 1 / 4 =
        // 127.
        return from + (to - from) * step / steps;
    }
}
