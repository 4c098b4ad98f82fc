package app.core;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.math.RoundingMode;

/** A scale applied to numbers before formatting: a power of ten, a factor and how to round it. */
public class MultiplierState {

    public final int exponent;
    public final BigDecimal factor;
    public final MathContext mathContext;

    /** No scale, and scales by a hundred and by a thousand, with unlimited precision. */
    public static final MultiplierState POWER_ZERO = new MultiplierState(0, null);
    public static final MultiplierState POWER_TWO = new MultiplierState(2, null);
    public static final MultiplierState POWER_THREE = new MultiplierState(3, null);

    public MultiplierState(int exponent, BigDecimal factor, MathContext mathContext) {
        this.exponent = exponent;
        this.factor = factor;
        this.mathContext = mathContext;
    }

    public MultiplierState(int exponent, BigDecimal factor) {
        this(exponent, factor, new MathContext(0, RoundingMode.HALF_EVEN));
    }

    /** The scale for a multiplier: none for 1, a power of ten as an exponent, else the factor. */
    public static MultiplierState fromDecimal(BigDecimal multiplier) {
        if (multiplier.compareTo(BigDecimal.ONE) == 0) {
            return POWER_ZERO;
        }
        BigDecimal stripped = multiplier.stripTrailingZeros();
        if (stripped.precision() == 1 && stripped.unscaledValue().equals(BigInteger.ONE)) {
            return new MultiplierState(-stripped.scale(), null);
        }
        return new MultiplierState(0, multiplier);
    }
}
