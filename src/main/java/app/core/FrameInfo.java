/*
 * Immutable frame record with two shapes. The absent shape carries kind, frame and line index, and
 * the present shape carries kind, three flag bytes and a min/max range. Each constructor sets the
 * fields of the other shape to zero.
 */
package app.core;

public final class FrameInfo {
    public final boolean present;
    public final byte kind;
    public final byte flagA;
    public final byte flagB;
    public final byte flagC;
    public final int rangeMin;
    public final int rangeMax;
    public final int frame;
    public final int lineIndex;

    /**
     * Only for the absent shape: passing present as true throws a RuntimeException after the
     * fields are assigned.
     */
    public FrameInfo(byte kind, int frame, int lineIndex, boolean present) {
        this.present = present;
        this.kind = kind;
        this.frame = frame;
        this.lineIndex = lineIndex;
        this.flagA = 0;
        this.flagB = 0;
        this.flagC = 0;
        this.rangeMin = 0;
        this.rangeMax = 0;
        if (present) {
            throw new RuntimeException();
        }
    }

    /**
     * Only for the present shape: passing present as false throws a RuntimeException.
     */
    public FrameInfo(boolean present, byte kind, byte flagA, byte flagB, byte flagC, int rangeMin, int rangeMax) {
        this.present = present;
        this.kind = kind;
        this.flagA = flagA;
        this.flagB = flagB;
        this.flagC = flagC;
        this.rangeMin = rangeMin;
        this.rangeMax = rangeMax;
        this.frame = 0;
        this.lineIndex = 0;
        if (!present) {
            throw new RuntimeException();
        }
    }
}
