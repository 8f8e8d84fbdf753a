/*
 * Immutable result of parsing one raw argument, keeping the raw text, the parsed value and a
 * Validity. of() marks the result VALID. empty() stores a null value and takes its validity from
 * the reason, so isMatch is false only for NO_MATCH.
 */
package com.telvador.EpicCurrency.base.command;

public class ArgumentValue<T> {

    public static <T> ArgumentValue<T> empty(String raw, EmptyReason reason) {
        // Maps the reason by name, so each EmptyReason needs a Validity constant with the same
        // name, or valueOf throws IllegalArgumentException.
        return new ArgumentValue<>(raw, null, Validity.valueOf(reason.name()));
    }

    public static <T> ArgumentValue<T> of(String raw, T t) {
        return new ArgumentValue<>(raw, t, Validity.VALID);
    }


    private final String raw;
    private final T t;
    private final Validity validity;

    private ArgumentValue(String raw, T t, Validity validity) {
        this.raw = raw;
        this.t = t;
        this.validity = validity;
    }

    public String getRaw() {
        return raw;
    }

    public T get() {
        return t;
    }

    public Validity getValidity() {
        return this.validity;
    }

    public boolean isValid() {
        return this.validity == Validity.VALID;
    }

    public boolean isMatch() {
        return this.validity != Validity.NO_MATCH;
    }
}
