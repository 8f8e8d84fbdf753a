package com.telvador.EpicCurrency.base.command;

/**
 * Why an ArgumentValue holds no value.
 */
public enum EmptyReason {
    NO_MATCH
}
