/*
 * Holds a forward and a backward TreeMap, both empty when built, next to a capacity fixed at
 * construction.
 */
package app.core;

import java.util.TreeMap;

public final class IndexTable {
    public final TreeMap forward;
    public final TreeMap backward;
    public final int capacity;

    public IndexTable(int capacity) {
        this.forward = new TreeMap<>();
        this.backward = new TreeMap<>();
        this.capacity = capacity;
    }
}
