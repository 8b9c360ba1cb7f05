package com.velbevia.ninecut.base;

/**
 * Receives the item of a list row that was clicked, with the row's position.
 */
public interface OnItemListener<T> {
    void onClickItem(T item, int position);
}
