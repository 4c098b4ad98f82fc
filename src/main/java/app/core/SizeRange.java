/*
 * Immutable size constraint made of min, preferred and max, checked on construction.
 */
package app.core;

public final class SizeRange {
    public final int preferred;
    public final int min;
    public final int max;

    public SizeRange(int preferred) {
        this(preferred, preferred, preferred);
    }

    /**
     * max defaults to 32767.
     */
    public SizeRange(int min, int preferred) {
        this(min, preferred, 32767);
    }

    public SizeRange(int min, int preferred, int max) {
        if (min < 0) {
            throw new IllegalArgumentException("min");
        }
        if (preferred < min) {
            throw new IllegalArgumentException("preferred");
        }
        // A max of 0 skips the check against preferred: (5, 10, 0) is accepted, while (5, 10, 8)
        // throws.
        if (max < 0 || (max > 0 && max < preferred)) {
            throw new IllegalArgumentException("max");
        }
        this.min = min;
        this.preferred = preferred;
        this.max = max;
    }
}
