/*
 * Interface for objects that expose a readable and replaceable ItemEntry.
 */
package app.core;

public interface ItemHolder {
    ItemEntry getItem();

    void setItem(ItemEntry item);
}
