/*
 * Accepts whatever word is typed and keeps it unchanged, as both the raw input and the value; the
 * usage and the completion come from the text passed in.
 */
package com.telvador.EpicCurrency.base.command.arguments;

import com.telvador.EpicCurrency.base.command.Argument;
import com.telvador.EpicCurrency.base.command.ArgumentValue;

import java.util.Collections;
import java.util.List;

/**
 * Any one word. Tab completion offers the usage without its brackets, e.g. "[Reload]" offers "Reload".
 */
public class AnyArgument extends Argument<String> {

    private final String usage;

    public AnyArgument(String usage) {
        this.usage = usage;
    }

    @Override
    public ArgumentValue<String> get(String input) {
        return ArgumentValue.of(input, input);
    }

    @Override
    public String getUsage() {
        return usage;
    }

    @Override
    public List<String> getTabCompletions() {
        // Strips every [, ], < and > character, so "<player>" is offered as "player".
        return Collections.singletonList(usage.replaceAll("[\\[\\]<>]", ""));
    }
}
