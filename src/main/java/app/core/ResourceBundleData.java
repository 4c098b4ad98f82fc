/*
 * Holds two maps, a byte array and a CellKey2 array, and compares instances by the contents of all
 * four, using Arrays.equals for the arrays. hashCode is the constant 1, which stays consistent
 * with equals.
 */
package app.core;

import java.util.Arrays;
import java.util.Map;
import java.util.MissingResourceException;

public final class ResourceBundleData {
    public final Map values;
    public final Map names;
    public final byte[] rawBytes;
    public final CellKey2[] entries;

    public ResourceBundleData(Map names, Map values, byte[] rawBytes, CellKey2[] entries) {
        this.names = names;
        this.values = values;
        this.rawBytes = rawBytes;
        this.entries = entries;
    }

    /**
     * Returns normally when the trie matches key against reader. Otherwise it throws
     * MissingResourceException with the key "likely/" followed by key.
     */
    public static void requireResource(TextTrie trie, String key, ReaderValue reader) {
        if (trie.matchAt(key, reader)) {
            return;
        }
        throw new MissingResourceException("langInfo.res missing data", "", "likely/".concat(key));
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // Requires the exact same class, not just instanceof.
            if (other != null && ResourceBundleData.class.equals(other.getClass())) {
                ResourceBundleData tree = (ResourceBundleData) other;
                return this.names.equals(tree.names) && this.values.equals(tree.values) && Arrays.equals(this.rawBytes, tree.rawBytes) && Arrays.equals(this.entries, tree.entries);
            } else {
                return false;
            }
        }
    }

    @Override // java.lang.Object
    public int hashCode() {
        return 1;
    }

}
