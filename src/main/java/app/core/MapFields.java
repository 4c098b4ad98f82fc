/*
 * Static helpers for map fields held in a FrozenMap. computeSize adds up the encoded size of every
 * entry. mergeFrom copies the source's entries into the target. makeImmutable clears the mutable
 * flag, so the next merge into that map works on a copy.
 */
package app.core;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

public final class MapFields {
    public static int computeSize(Object map, int fieldNumber, Object sizer) {
        FrozenMap frozenMap = (FrozenMap) map;
        FieldSizer fieldSizer = (FieldSizer) sizer;
        boolean empty = frozenMap.isEmpty();
        int size = 0;
        if (!empty) {
            for (Map.Entry entry : (Set<Map.Entry>) frozenMap.entrySet()) {
                Object key = entry.getKey();
                Object value = entry.getValue();
                int tagSize = ProtoWriter.computeTagSize(fieldNumber);
                // Example: a 1-byte tag and a 5-byte entry need a 1-byte length, adding 7 bytes to
                // size.
                int entrySize = FieldSizer.computeFieldSize(fieldSizer.holder, key, value);
                // Each entry is written as a tag, a length and the entry itself
                size += ProtoWriter.computeUInt32SizeNoTag(entrySize) + entrySize + tagSize;
            }
        }

        return size;
    }

    public static FrozenMap mergeFrom(Object target, Object source) {
        FrozenMap result = (FrozenMap) target;
        AbstractMap other = (FrozenMap) source;
        // An empty source returns the target unchanged, even if it is frozen.
        if (!other.isEmpty()) {
            if (!result.mutable) {
                // A frozen target is replaced by a copy, so callers must keep the returned map,
                // not the one they passed.
                result = result.copy();
            }

            result.checkMutable();
            if (!other.isEmpty()) {
                result.putAll(other);
            }
        }

        return result;
    }

    public static void makeImmutable(Object map) {
        ((FrozenMap) map).mutable = false;
    }
}
