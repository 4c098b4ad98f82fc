package app.core;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * A decimal format's scaling settings, which DecimalUtils.toDecimalValue turns into a
 * MultiplierState: a power of ten, or else a multiplier, and how results are rounded.
 */
public class DecimalSettings {

    public MathContext mathContext;
    public RoundingMode roundingMode;
    public int scalePower;
    public BigDecimal multiplier;
}
