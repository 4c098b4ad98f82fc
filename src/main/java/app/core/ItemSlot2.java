package app.core;

public final class ItemSlot2 {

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
