package app.core;

/**
 * The player's saved searches (GameSession.buffer), one TypedRecord2 per slot. The search dialogs
 * read them and replace the record map with a new snapshot on each change, never editing it.
 */
public final class SavedSearches {
    /** The records by slot, a ByteMap of TypedRecord2; empty until the server's list arrives. */
    public Object records = new UnmodifiableByteMap(new ByteObjectMap());

    /** Items kept per slot; a slot's entry is dropped when the slot gets a new record. */
    public Object savedItems = new SparseByteList();

    /** Set when the records changed since the server's list was taken. */
    public boolean dirty;

    /** Drops the item kept for slot, if any (its record is gone or replaced). */
    public void release(byte slot) {
        SparseByteList items = (SparseByteList) this.savedItems;
        int at = items.indexOfKey(slot);
        if (at >= 0) {
            items.removeAt(at);
        }
    }

    /** How many saved records belong to mode (a record's mode is its payload). */
    public byte countFor(ModeCode mode) {
        byte count = 0;
        for (Object value : ((ByteMap) this.records).values()) {
            if (value != null && ((TypedRecord2) value).payload == mode) {
                count++;
            }
        }
        return count;
    }
}
