package app.core;

public final class ClearableBuffer extends ObservableStore {
    public static final ComponentFactory5 EMPTY_SPEC = new ComponentFactory5(1);

    public final NodeSparseArray buffer = new NodeSparseArray();

    // Nulls the sparse array slots; a non-empty buffer is not expected here and makes the call fail.
    @Override
    public final void reset() {
        NodeSparseArray arr = this.buffer;
        int count = arr.size;
        if (count > 0) {
            Object first = arr.values[0];
            DuelUtils.requireNull(first);
            // throw null raises a NullPointerException when requireNull returns normally, so the
            // loop below only runs with size 0.
            throw null;
        }
        Object[] items = arr.values;
        for (int i = 0; i < count; i++) {
            items[i] = null;
        }
        arr.size = 0;
    }
}
