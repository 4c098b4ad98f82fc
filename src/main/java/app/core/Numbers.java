package app.core;

import java.math.BigDecimal;

/** Number helpers: plain decimal text for a value, and clamping to a range. */
public final class Numbers {

    private Numbers() {
    }

    /** The value as a plain decimal: no exponent and no trailing zeros, e.g. 26.0 gives "26". */
    public static String toText(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return Double.toString(value);
        }
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    /** value kept within min..max. */
    public static float clampFloat(float value, float min, float max) {
        return value < min ? min : (value > max ? max : value);
    }
}
