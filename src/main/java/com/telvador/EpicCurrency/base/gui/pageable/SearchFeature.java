/*
 * Decides for PageableGUI whether one object matches a search query.
 */
package com.telvador.EpicCurrency.base.gui.pageable;

public interface SearchFeature<T> {

    boolean matches(T object, String query);
}
