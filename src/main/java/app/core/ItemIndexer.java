package app.core;

import java.util.ArrayList;
import java.util.HashMap;

public final class ItemIndexer extends ResourceSink {
    /**
     * The christmas hunt's tables (XmasHuntProgressEvent): the progress each of its 29 tiers
     * reaches, and an entry per code from 1045 to 1502 (its kind, then its numbers). The values
     * are not in this build, so the tables stand unfilled.
     */
    public static final short[] thresholds = new short[29];
    public static final int[][] levelTable = new int[458][3];

    public HashMap indexByName;
    public ArrayList orderedItems;

    @Override
    public final void collectEntries(CStringView cStringView, ReaderValue reader2, boolean flag) {
        ResourceArray cursor = reader2.getArray();
        for (int i = 0; cursor.hasRowAt(i, reader2); i++) {
            reader2.getVisitor().copyValue(0, cStringView, reader2);
            // The index is taken before the add, so it matches the item's list position. A
            // repeated name keeps the later index.
            this.indexByName.put(cStringView.toString(), this.orderedItems.size());
            this.orderedItems.add(reader2.currentValue());
        }
    }
}
