/*
 * An immutable holder of a text plus start, end and step longs. The shorter constructors fill the
 * missing values with 0, so new NamedOffsets("a", 5) sets step to 5 and leaves start and end at 0.
 */
package app.core;

public final class NamedOffsets implements Marker {
    public final String text;
    public final long start;
    public final long end;
    public final long step;

    public NamedOffsets(String str) {
        this(str, 0L, 0L);
    }

    public NamedOffsets(String str, long j) {
        this(str, 0L, 0L, j);
    }

    public NamedOffsets(String str, long j, long j2) {
        this(str, j, j2, 0L);
    }

    public NamedOffsets(String str, long j, long j2, long j3) {
        this.text = str;
        this.start = j;
        this.end = j2;
        this.step = j3;
    }
}
