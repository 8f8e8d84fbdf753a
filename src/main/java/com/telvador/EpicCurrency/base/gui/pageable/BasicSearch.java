package com.telvador.EpicCurrency.base.gui.pageable;

/**
 * Matches the objects one of whose texts contains the query, ignoring case.
 */
public abstract class BasicSearch<T> implements SearchFeature<T> {

    public abstract String[] getSearchableText(T object);

    @Override
    public boolean matches(T object, String query) {
        for (String text : getSearchableText(object)) {
            if (text.toLowerCase().contains(query.toLowerCase())) return true;
        }
        return false;
    }
}
