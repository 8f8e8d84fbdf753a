package com.telvador.EpicCurrency.base.command;

import java.util.ArrayList;

/**
 * This dynamic object is for holding the previous argument values that led to this point in the running command
 * It helps us passing arguments to actions
 */
public class Arguments extends ArrayList<String> {
}
