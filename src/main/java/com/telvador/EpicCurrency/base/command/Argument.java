/*
 * Base for typed command arguments: subclasses parse raw input into an ArgumentValue and supply
 * usage text and tab completions.
 */
package com.telvador.EpicCurrency.base.command;

import java.util.List;

/**
 * The builtin system for arguments
 */
public abstract class Argument<T> {

    public boolean hasMatch(String input) {
        return get(input).getValidity() != Validity.NO_MATCH;
    }

    public abstract ArgumentValue<T> get(String input);

    public abstract String getUsage();

    public abstract List<String> getTabCompletions();
}
