package app.core;

/**
 * Angle conversions for values the server sends.
 */
public final class AngleUtils {
    private AngleUtils() {
    }

    /** Degrees from a 16-bit binary angle, where 65536 units make a full turn. */
    public static float fromShort(short angle) {
        return (angle & 0xFFFF) * (360.0f / 65536.0f);
    }
}
