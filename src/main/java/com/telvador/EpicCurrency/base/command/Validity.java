package com.telvador.EpicCurrency.base.command;

/**
 * Holds a constant of the same name for each EmptyReason, since ArgumentValue.empty maps by name.
 */
public enum Validity {
    VALID,
    NO_MATCH
}
