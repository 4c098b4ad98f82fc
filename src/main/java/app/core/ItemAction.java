package app.core;

import java.util.ArrayList;
import java.util.Collections;

// Runnable action for one item of a list.
// action=0: move the item one place down in the owner's list and refresh.
// action=1: move the item one place up and refresh.
// action=default: remove the item from the store, close its stream and
//   delete or release its asset, then mark the owner changed and refresh.
public final class ItemAction implements Runnable {

    public final ModLibrary owner;
    public final ModRecord item;
    public final int action;

    public ItemAction(ModLibrary owner, ModRecord item, int action) {
        this.action = action;
        this.owner  = owner;
        this.item   = item;
    }

    @Override
    public void run() {
        int action = this.action;
        ModRecord record = this.item;
        ModLibrary library = this.owner;
        switch (action) {
            case 0:
                ArrayList arrayList = library.entries;
                // Entries are matched by the asset's key, not by the record.
                int indexOf = arrayList.indexOf(record.asset.name());
                int next = indexOf + 1;
                // The last entry has nothing below it, so it stays in place; refresh still runs.
                boolean canMoveDown = next < arrayList.size();
                if (canMoveDown) {
                    Collections.swap(arrayList, indexOf, next);
                }
                library.refresh();
                return;
            case 1:
                ArrayList arrayList2 = library.entries;
                int indexOf2 = arrayList2.indexOf(record.asset.name());
                // The first entry stays in place, as does a key absent from the list (index -1).
                boolean canMoveUp = indexOf2 > 0;
                if (canMoveUp) {
                    Collections.swap(arrayList2, indexOf2 - 1, indexOf2);
                }
                library.refresh();
                return;
            default:
                // A null owner throws here, before anything is removed.
                library.getClass();
                ModStore.INSTANCE.items.remove(record);
                // The stream is closed and cleared before the asset is dropped, so the record
                // keeps no open stream.
                StreamUtil.closeQuietly(record.stream);
                record.stream = null;
                AssetKey asset = record.asset;
                // A plain file is deleted; a directory goes with everything in it.
                if (!asset.isDirectory()) {
                    asset.delete();
                } else {
                    asset.deleteDirectory();
                }
                library.dirty = true;
                library.refresh();
                return;
        }
    }
}
