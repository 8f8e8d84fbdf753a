/*
 * Matches one fixed word, ignoring case, and offers that word as its usage and as its only
 * completion.
 */
package com.telvador.EpicCurrency.base.command.arguments;

import com.telvador.EpicCurrency.base.command.Argument;
import com.telvador.EpicCurrency.base.command.ArgumentValue;
import com.telvador.EpicCurrency.base.command.EmptyReason;

import java.util.Collections;
import java.util.List;

/**
 * One given word, in any letter case.
 */
public class SpecificArgument extends Argument<String> {

    private final String word;

    public SpecificArgument(String word) {
        this.word = word;
    }

    @Override
    public ArgumentValue<String> get(String input) {
        // A match keeps the typed input but yields the stored word, so "WITHDRAW" typed against
        // "withdraw" gives "withdraw"; any other input gives an empty value marked NO_MATCH.
        return word.equalsIgnoreCase(input) ? ArgumentValue.of(input, word) : ArgumentValue.empty(input, EmptyReason.NO_MATCH);
    }

    @Override
    public String getUsage() {
        return word;
    }

    @Override
    public List<String> getTabCompletions() {
        return Collections.singletonList(word);
    }
}
