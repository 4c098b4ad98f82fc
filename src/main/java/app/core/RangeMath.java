package app.core;

public class RangeMath {
    /** The value held between min and max (MathUtils.clampInt under the party frame's name). */
    public static int clampInt(int value, int min, int max) {
        return MathUtils.clampInt(value, min, max);
    }
}
