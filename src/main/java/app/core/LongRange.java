/*
 * Iterable range of longs from start to end with a fixed step of 1, iterated by a
 * LongRangeIterator built from those three values.
 */
package app.core;

import java.util.Iterator;

public abstract class LongRange implements Iterable {
    public final long start;
    public final long end;
    public final long step;

    public LongRange(long start, long end) {
        this.start = start;
        // With step 1 every remainder modulo 1 is 0, so difference is 0 and end is kept: start 2
        // and end 9 give 0 - 0 = 0, and end stays 9. An end not above start is stored unchanged.
        if (start < end) {
            // Trim end to the last value reachable from start with a step of 1
            long rawEndMod = end % 1L;
            long endMod = rawEndMod < 0L ? rawEndMod + 1L : rawEndMod;
            long rawStartMod = start % 1L;
            long difference = (endMod - (rawStartMod < 0L ? rawStartMod + 1L : rawStartMod)) % 1L;
            end -= difference < 0L ? difference + 1L : difference;
        }
        this.end = end;
        this.step = 1L;
    }

    @Override
    public final Iterator iterator() {
        return new LongRangeIterator(this.start, this.end, this.step);
    }
}
