package app.core;

/**
 * A byte range of a file a patch works on: start and length, and x, what the patch says about the
 * range (its deflate settings, or null).
 */
public final class PatchRange {
    public final long start;
    public final long length;
    public final Object x;

    public PatchRange(long start, long length, Object x) {
        this.start = start;
        this.length = length;
        this.x = x;
    }

    @Override
    public String toString() {
        return "[" + this.start + "+" + this.length + (this.x != null ? " " + this.x : "") + "]";
    }
}
