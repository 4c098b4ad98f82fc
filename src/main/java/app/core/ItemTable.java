package app.core;

import java.util.ArrayList;
import java.util.Iterator;

public final class ItemTable extends Message2 {

    /** Received records. */
    public ArrayList items;

    /**
     * Reads a byte count, then for each record a byte, a string, a byte code and a payload.
     */
    @Override
    public final void readFields() {
        // The record count comes from one byte, so at most 127 records fit in a packet. The fields
        // of each record must be read in the order below because every read consumes the stream.
        int count = buffer.get();
        items = new ArrayList(count);

        for (int i = 0; i < count; i++) {
            byte    slot     = buffer.get();
            String  name     = readString();
            ModeCode path = ModeCode.fromCode(buffer.get());
            byte[]  value    = copyBytes(readPayload());
            items.add(new TypedRecord2(slot, name, path, value));
        }
    }

    /**
     * Replaces the session buffer's record map with the received records.
     */
    @Override
    public final void apply() {
        GameSession session = getSession();
        // With no current session the received records are dropped.
        if (session != null) {
            SavedSearches mgr = session.buffer;

            // Build an indexed map from the received list
            ByteObjectMap slotMap = new ByteObjectMap();
            for (Iterator it = items.iterator(); it.hasNext();) {
                TypedRecord2 entry = (TypedRecord2) it.next();
                // Keyed by the record's type field, not by its position in the list.
                slotMap.put(entry.type, entry);
            }

            // The whole map is replaced, not merged, so slots missing from this packet are gone
            // afterwards.
            mgr.records = new UnmodifiableByteMap(slotMap);
        }
    }
}
