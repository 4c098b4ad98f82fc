/*
 * Plain holder: slot number, item, index, optional count and target.
 */
package app.core;

public final class InventorySlot {

    public int slot;

    public ListSpanAttribute item;

    public int index;

    public Integer count;

    public TextAttributeField target;
}
