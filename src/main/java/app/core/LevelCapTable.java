package app.core;

/**
 * The highest level a monster obeys its trainer at, per progress phase (PcSlotNode's OBEY flag
 * compares against it). A phase with no entry sets no cap.
 */
public final class LevelCapTable {
    public final IntIntHashMap caps = new IntIntHashMap();

    public int lookup(int phase) {
        return this.caps.indexOf(phase) < 0 ? Integer.MAX_VALUE : this.caps.get(phase);
    }
}
