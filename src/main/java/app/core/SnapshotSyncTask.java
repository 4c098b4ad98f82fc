/*
 * Message carrying a key and a byte snapshot that, when applied, pushes the snapshot into each
 * session structure holding an entry for that key: the listener registry, the guild room and the
 * party room. A target is skipped when its container or its entry is absent.
 */
package app.core;

import java.util.Map;

public final class SnapshotSyncTask extends Message2 {
    public TimeSpan key;
    public ByteBundle snapshot;

    @Override
    public final void readFields() {
        // Fields are read in this order, key then snapshot, so the incoming data must carry them
        // in the same order.
        this.key = readTimeSpan();
        this.snapshot = readByteBundle();
    }

    @Override
    public final void apply() {
        if (getSession().tickA != null) {
            ListenerRegistry listenerRegistry = getSession().tickA;
            TimeSpan timeSpan = this.key;
            ParentedListener listener = (ParentedListener) listenerRegistry.entries.get(timeSpan);
            if (listener != null) {
                KeyFactory.syncNodeData(listener, this.snapshot);
            }
        }
        if (getSession().guildRoom != null) {
            RankedEntry entry = getSession().guildRoom.get(this.key);
            if (entry != null) {
                KeyFactory.syncNodeData(entry, this.snapshot);
            }
        }
        if (getSession().partyRoom != null) {
            StateHolder stateHolder = getSession().partyRoom;
            TimeSpan timeSpan2 = this.key;
            EntryBundle bundle = (EntryBundle) ((Map) stateHolder.secondary).get(timeSpan2);
            if (bundle != null) {
                ByteBundle snapshot = this.snapshot;
                ByteBundle byteBundle = bundle.info;
                // A party bundle with no info adopts the snapshot object itself; otherwise five
                // fields are copied into the existing info object, so code holding that object
                // sees the new values.
                if (byteBundle == null) {
                    bundle.info = snapshot;
                    return;
                }
                byteBundle.label = snapshot.label;
                byteBundle.offset = snapshot.offset;
                byteBundle.shortValues = snapshot.shortValues;
                byteBundle.rawBytes = snapshot.rawBytes;
                byteBundle.extraBytes = snapshot.extraBytes;
            }
        }
    }
}
