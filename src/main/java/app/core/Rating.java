/*
 * Holds an immutable triple of shorts (major, minor, kind) with shared constants for common
 * triples. fromState and fromInterface turn other values into a Rating, and create canonicalizes a
 * triple so that five known combinations come back as the shared constant objects instead of new
 * ones.
 */
package app.core;

public final class Rating {
    /**
     * No two constants share all three values, so each triple names at most one constant.
     */
    public static final Rating NONE = new Rating((short) -1, (short) -1, (short) -2);
    public static final Rating EMPTY = new Rating((short) -2, (short) -2, (short) -3);
    public static final Rating FAILED = new Rating((short) -2, (short) -2, (short) -2);
    public static final Rating NEUTRAL = new Rating((short) -4, (short) -4, (short) 1);
    public static final Rating NORMAL = new Rating((short) 3, (short) 3, (short) 1);
    public static final Rating MEDIUM = new Rating((short) 3, (short) 2, (short) 1);
    public static final Rating HIGH = new Rating((short) 3, (short) 3, (short) 2);
    public static final Rating LOW = new Rating((short) 3, (short) 2, (short) 2);
    public final short major;
    public final short minor;
    public final short kind;

    public Rating(short major, short minor, short kind) {
        this.major = major;
        this.minor = minor;
        this.kind = kind;
    }

    public static Rating fromState(FormatResult state) {
        if (!state.present) {
            return NONE;
        }
        short primaryVal = (short) state.primary;
        short secondaryVal = (short) state.secondary;
        short kindVal = (short) state.flags;
        // A non-positive primary gives way to a positive secondary: primary 0 and secondary 5 give
        // major 5, minor 5, while primary 4 and secondary 0 give major 4, minor 4.
        short major = primaryVal <= 0 && secondaryVal > 0 ? secondaryVal : primaryVal;
        short minor = secondaryVal <= 0 ? major : secondaryVal;
        return create(major, minor, kindVal);
    }

    /**
     * Maps ordinals 0 to 4 onto NONE, EMPTY, FAILED, NEUTRAL and NORMAL; any other ordinal throws
     * AssertionError.
     */
    public static Rating fromInterface(GroupingMode mode) {
        switch (mode.ordinal()) {
            case 0:
                return NONE;
            case 1:
                return EMPTY;
            case 2:
                return FAILED;
            case 3:
                return NEUTRAL;
            case 4:
                return NORMAL;
            default:
                throw new AssertionError();
        }
    }

    /**
     * A major of -1 yields NONE whatever the other two values; otherwise a match returns NORMAL,
     * MEDIUM, HIGH or LOW, and anything else gets a fresh instance.
     */
    public static Rating create(short major, short minor, short kind) {
        if (major == (short) -1) {
            return NONE;
        } else if (major == (short) 3 && minor == (short) 3 && kind == (short) 1) {
            return NORMAL;
        } else if (major == (short) 3 && minor == (short) 2 && kind == (short) 1) {
            return MEDIUM;
        } else if (major == (short) 3 && minor == (short) 3 && kind == (short) 2) {
            return HIGH;
        } else {
            return major == (short) 3 && minor == (short) 2 && kind == (short) 2 ? LOW : new Rating(major, minor, kind);
        }
    }
}
