package app.core;

public final class SelectionStep implements EnumCallback {
    public final ScrollList owner;
    public final int offset;

    public SelectionStep(ScrollList owner, int offset) {
        this.owner = owner;
        this.offset = offset;
    }

    @Override
    public final void onEnumChanged(Enum item) {
        MouseEventType type = (MouseEventType) item;
        // The offset counts from the list's firstVisible. An index at or past itemCount selects
        // nothing.
        int index = owner.firstVisible + this.offset;
        if (index < owner.itemCount) {
            owner.select(index, false, type);
        }
    }
}
