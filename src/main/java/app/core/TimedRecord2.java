/*
 * Record ordered by timestamp alone, earliest first. Kind is fixed at construction while every
 * other field is mutable, and toString delegates to RecordText.describe.
 */
package app.core;

public final class TimedRecord2 implements Comparable<TimedRecord2> {
    public final byte kind;
    public long timestamp;
    public byte flagA;
    public short sizeShort;
    public byte flagB;
    public int countA;
    public int countB;
    public byte flagC;
    public short sizeB;

    public TimedRecord2(byte sortType) {
        this.kind = sortType;
    }

    /**
     * Equal timestamps compare as 0.
     */
    @Override public final int compareTo(TimedRecord2 other) {
        return Long.compare(this.timestamp, other.timestamp);
    }

    @Override public final String toString() {
        return RecordText.describe(this);
    }
}
