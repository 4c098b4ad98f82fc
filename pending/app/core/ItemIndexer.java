package app.core;

import java.util.ArrayList;
import java.util.HashMap;

public final class ItemIndexer extends ResourceSink {
    public HashMap indexByName;
    public ArrayList orderedItems;

    @Override
    public final void collectEntries(CStringView cStringView, Reader2 reader2, boolean flag) {
        ResourceArray cursor = reader2.openCursor();
        for (int i = 0; cursor.hasRowAt(i, reader2); i++) {
            reader2.getVisitor().visit(0, cStringView, reader2);
            // The index is taken before the add, so it matches the item's list position. A
            // repeated name keeps the later index.
            this.indexByName.put(cStringView.toString(), this.orderedItems.size());
            this.orderedItems.add(reader2.currentValue());
        }
    }
}
