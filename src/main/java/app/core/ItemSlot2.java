package app.core;

public final class ItemSlot2 {

    /** Orders results by their placement category, best first, so equal categories stand together. */
    public static final java.util.Comparator<ItemSlot2> ORDER = (a, b) -> Integer.compare(a.category, b.category);

    /** The placement tier of a result: 1 first, 2 second, 3 the semi-finals and so on. */
    public byte category;

    public boolean enabled;
    public String label;
    public final int index;

    /**
     * The slot starts disabled with an empty label, not null.
     */
    public ItemSlot2(int index) {
        super();
        this.index = index;
        enabled = false;
        label = "";
    }
}
