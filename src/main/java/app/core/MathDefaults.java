package app.core;

import java.math.MathContext;
import java.math.RoundingMode;

/** The math context number rounding starts from: unlimited precision, half-even rounding. */
public final class MathDefaults {

    public static final MathContext DEFAULT_CONTEXT = new MathContext(0, RoundingMode.HALF_EVEN);

    private MathDefaults() {
    }
}
