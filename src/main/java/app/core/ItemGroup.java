/*
 * Holds a number and an array of item descriptors: getCount and getTextId return the same number,
 * and getEntries and getArgs return the same array, while getKind is fixed at 0.
 */
package app.core;

public final class ItemGroup
extends AbstractModData {

    public final int type;
    public final ItemDescriptor[] items2;

    public ItemGroup(int count, ItemDescriptor ... items) {
        this.type = count;
        // The array is kept as passed, not copied.
        this.items2 = items;
    }

    @Override
    public final ItemDescriptor[] getEntries() {
        return this.items2;
    }

    @Override
    public final byte getKind() {
        return 0;
    }

    /** A message value: type is its text id, formatted with the entries. */
    @Override
    public final int getTextId() {
        return this.type;
    }

    @Override
    public final Object[] getArgs() {
        return this.items2;
    }

    @Override
    public final int getCount() {
        return this.type;
    }
}
