package app.core;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * A decimal number being formatted: its exact value, its sign, the digits it must show and the
 * compact exponent taken out of it. Rounders, scales and plural rules work on it.
 */
public class DigitSink implements Renderable {

    /** The absolute value. */
    public BigDecimal value = BigDecimal.ZERO;
    /** Bit 1 set when the number is negative. */
    public int direction;
    /** -1, 0 or 1 for a negative, zero or positive number. */
    public int sign;
    /** The exponent taken out by compact notation. */
    public int position;
    /** The minimum integer digits shown. */
    public int minDigits;
    /** The smallest magnitude shown, as minus the minimum fraction digits. */
    public int offset;
    /** Set when the value came from a double and has not been made exact yet. */
    public boolean dirty;
    /** The double the value came from while dirty. */
    public double sourceDouble;

    public DigitSink() {
    }

    public DigitSink(BigDecimal v) {
        setValue(v);
    }

    public DigitSink(double d) {
        setDouble(d);
    }

    public DigitSink(long v) {
        setValue(BigDecimal.valueOf(v));
    }

    private void setDouble(double d) {
        direction = (d < 0 || (d == 0 && 1 / d < 0)) ? 1 : 0;
        double abs = Math.abs(d);
        value = Double.isInfinite(abs) || Double.isNaN(abs) ? BigDecimal.ZERO : new BigDecimal(Double.toString(abs));
        // A double shows no trailing fraction zeros ("1.0" is 1, v = 0), as the plural operands need.
        value = value.signum() == 0 ? BigDecimal.ZERO : value.stripTrailingZeros();
        if (value.scale() < 0) value = value.setScale(0);
        sourceDouble = d;
        dirty = true;
        updateSign();
    }

    private void updateSign() {
        boolean neg = (direction & 1) != 0;
        sign = value.signum() == 0 ? 0 : neg ? -1 : 1;
    }

    /** Sets the signed value. */
    public void setValue(BigDecimal v) {
        direction = v.signum() < 0 ? 1 : 0;
        value = v.abs();
        dirty = false;
        updateSign();
    }

    /** The signed value. */
    public BigDecimal getValue() {
        return (direction & 1) != 0 ? value.negate() : value;
    }

    public void setZero() {
        value = BigDecimal.ZERO;
        dirty = false;
        updateSign();
    }

    /** Makes a value taken from a double exact, from its shortest decimal form. */
    public void flush() {
        dirty = false;
    }

    public boolean isZero() {
        return value.signum() == 0;
    }

    /** Whether the number is negative. */
    public boolean isRtl() {
        return (direction & 1) != 0;
    }

    public Sign getSign() {
        boolean neg = isRtl();
        if (isZero()) return neg ? Sign.NEG_ZERO : Sign.POS_ZERO;
        return neg ? Sign.NEG : Sign.POS;
    }

    /** The power of ten of the highest nonzero digit; 0 for zero. */
    public int getMagnitude() {
        if (isZero()) return 0;
        return value.precision() - value.scale() - 1;
    }

    /** How many digits stand before the decimal point, counted from the highest nonzero one. */
    public int getDigits() {
        return getMagnitude() + 1;
    }

    /** The power of ten of the lowest nonzero digit; 0 for zero. */
    public int lowestMagnitude() {
        if (isZero()) return 0;
        return -value.stripTrailingZeros().scale();
    }

    /** The digit at a power of ten. */
    public byte digitAt(int magnitude) {
        BigDecimal shifted = value.movePointLeft(magnitude);
        return (byte) shifted.toBigInteger().mod(BigInteger.TEN).intValue();
    }

    /** Multiplies the value by a power of ten. */
    public void advance(int delta) {
        value = value.movePointRight(delta);
        dirty = false;
    }

    /**
     * Appends a digit read from text: as the next integer digit, or as the next fraction digit
     * after the given count of zeros.
     */
    public void appendDigit(byte digit, int leadingZeros, boolean asInteger) {
        if (asInteger) {
            value = value.movePointRight(leadingZeros + 1).add(BigDecimal.valueOf(digit));
        } else {
            int scale = Math.max(value.scale(), 0) + leadingZeros + 1;
            value = value.add(BigDecimal.valueOf(digit).movePointLeft(scale));
        }
        updateSign();
    }

    /** Rounds to a multiple of ten to the magnitude, with the context's rounding mode. */
    public void round(int magnitude, MathContext mc, boolean nickel) {
        RoundingMode mode = mc.getRoundingMode();
        BigDecimal signed = getValue();
        if (nickel) {
            BigDecimal step = BigDecimal.valueOf(5).movePointLeft(-magnitude);
            signed = signed.divide(step, 0, mode).multiply(step);
        } else {
            signed = signed.setScale(-magnitude, mode);
        }
        if (mc.getPrecision() > 0) {
            signed = signed.round(mc);
        }
        boolean neg = isRtl();
        value = signed.abs();
        direction = neg ? 1 : 0;
        dirty = false;
        updateSign();
    }

    /** The whole value as a long; with truncate, higher digits than a long holds are dropped. */
    public long longValue(boolean truncate) {
        BigInteger i = getValue().toBigInteger();
        return truncate ? i.longValue() : i.longValueExact();
    }

    public double toDouble() {
        return dirty ? sourceDouble : getValue().doubleValue();
    }

    public String format() {
        return getValue().toPlainString();
    }

    /** The plural form the rules pick for this number. */
    public StandardPlural pluralCategory(PluralRules rules) {
        return StandardPlural.fromCode(rules.select(this));
    }

    // Where rounding code reads the number as a position on a scale.

    /**
     * A plural operand, numbered as the plural rules number them: 1 n, 2 i, 3 f, 4 t, 5 v, 6 w,
     * 7 e, 8 c, 9 j.
     */
    public double getFactor(int operand) {
        BigDecimal abs = value;
        BigDecimal shown = abs;
        if (-offset > abs.scale()) {
            shown = abs.setScale(-offset);
        }
        int v = Math.max(shown.scale(), 0);
        BigDecimal stripped = abs.signum() == 0 ? BigDecimal.ZERO : abs.stripTrailingZeros();
        int w = Math.max(stripped.scale(), 0);
        switch (operand) {
            case 2:
                return abs.toBigInteger().doubleValue();
            case 3:
                return shown.remainder(BigDecimal.ONE).movePointRight(v).doubleValue();
            case 4:
                return stripped.remainder(BigDecimal.ONE).movePointRight(w).doubleValue();
            case 5:
                return v;
            case 6:
                return w;
            case 7:
            case 8:
                return position;
            default:
                return abs.doubleValue();
        }
    }

    @Override
    public double getWeight(int operand) {
        return getFactor(operand);
    }

    /** Whether the number is not a number; a decimal value never is. */
    @Override
    public boolean isActive() {
        return false;
    }

    /** Whether the number is infinite; a decimal value never is. */
    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public String toString() {
        return format();
    }
}
