/*
 * Fixed set of five quality levels whose level and byteValue both run from 0 to 4, listed in that
 * order in VALUES, with a separate cloned array.
 */
package app.core;

public final class Quality {
    public static final Quality LOW    = new Quality(0, 0);
    public static final Quality ONE   = new Quality(1, 1);
    public static final Quality MEDIUM = new Quality(2, 2);
    public static final Quality HIGH   = new Quality(3, 3);
    public static final Quality ULTRA  = new Quality(4, 4);

    public static final Quality[] VALUES = new Quality[]{LOW, ONE, MEDIUM, HIGH, ULTRA};
    public static final Quality[] valuesCopy = VALUES.clone();


    public final int level;
    public final   byte byteValue;

    public Quality(int level, int byteValue) {
        this.level = level;
        this.byteValue = (byte) byteValue;
    }

    public boolean isNotUnit() {
        // Compares identity, so only the ONE constant returns false; a new Quality(1, 1) returns
        // true.
        return this != ONE;
    }

}
