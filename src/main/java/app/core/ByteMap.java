/*
 * Declares byte-keyed lookup, insert, removal and bulk operations, plus a flags byte and
 * callback-driven addEntry.
 */
package app.core;

import java.util.Collection;

// Map keyed by byte ids.
public interface ByteMap {
    int size();
    boolean containsKey2(byte id);
    Object getValue(byte id);
    Object put(byte id, Object v);
    Object remove(byte id);
    Collection values();
    void clear();

    byte getFlags();
    boolean  addEntry(Callback4 callback4);
}
