/*
 * Contract for indexed items: read, replace, count and per-index selectability.
 */
package app.core;

public interface ItemList4 {

    boolean isSelectable(int index);

    Object setItem(int index, Object value);

    Object get(int index);

    int size();
}
