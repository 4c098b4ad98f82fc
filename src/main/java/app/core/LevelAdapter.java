package app.core;

/**
 * The instance list's table model: one row per level entry, in the order the list sorted them.
 * Each row's single cell is the entry itself, which the table's renderers draw.
 */
public final class LevelAdapter extends SlotGroup {
    public LevelInfo[] items = new LevelInfo[0];

    @Override
    public final Object getCellAt(int row, int column) {
        return this.items[row];
    }

    @Override
    public final Object getCell(int row, int column) {
        return this.items[row];
    }

    @Override
    public final int size2() {
        return this.items.length;
    }

    @Override
    public final int size3() {
        return 1;
    }

    @Override
    public final String nameAt(int index) {
        return "";
    }
}
