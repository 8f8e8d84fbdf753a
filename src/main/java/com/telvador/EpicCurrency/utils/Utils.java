package com.telvador.EpicCurrency.utils;

/**
 * The framework's utilities under the name Deposit and CurrencyEvents import.
 */
public class Utils extends com.telvador.EpicCurrency.base.utils.Utils {
}
