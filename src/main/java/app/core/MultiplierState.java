package app.core;

import java.math.BigDecimal;
import java.math.MathContext;

/** A scale applied to numbers before formatting: a power of ten, a factor and how to round it. */
public class MultiplierState {

    public final int exponent;
    public final BigDecimal factor;
    public final MathContext mathContext;

    public MultiplierState(int exponent, BigDecimal factor, MathContext mathContext) {
        this.exponent = exponent;
        this.factor = factor;
        this.mathContext = mathContext;
    }
}
