package app.core;

/**
 * A list that grows one element at a time, whose array is made by ArrayFactory2 of the kind given,
 * so items has that kind's element type (kind 12: rows of widgets) and holds just the elements
 * added, ready to hand on as a typed array.
 */
public final class ItemArray {
    public final ArrayFactory2 factory;
    public Object[] items;

    public ItemArray(int kind) {
        this.factory = new ArrayFactory2(kind);
        this.items = (Object[]) factory.apply(0);
    }

    public void add(Object value) {
        Object[] grown = (Object[]) factory.apply(items.length + 1);
        System.arraycopy(items, 0, grown, 0, items.length);
        grown[items.length] = value;
        items = grown;
    }
}
