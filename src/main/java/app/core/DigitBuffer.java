package app.core;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * A decimal number that parsing builds digit by digit and formatting pads: it keeps the counts a
 * parser tracks and the minimum integer digits to show.
 */
public class DigitBuffer extends DigitSink {

    /** Digits taken so far by a parser. */
    public int total;
    public int digitsUsed;
    public int groupsUsed;
    /** Fraction digits read but not yet moved behind the decimal point. */
    public int offset;
    /** The minimum integer digits shown. */
    public int integerDigits;

    public DigitBuffer() {
    }

    public DigitBuffer(BigDecimal v) {
        super(v);
    }

    public DigitBuffer(double d) {
        super(d);
    }

    /** A number of any kind: decimals exactly, others through their decimal text. */
    public DigitBuffer(Number n) {
        super(n instanceof java.math.BigDecimal ? (java.math.BigDecimal) n
                : n instanceof Double || n instanceof Float ? new java.math.BigDecimal(n.toString())
                : java.math.BigDecimal.valueOf(n.longValue()));
    }

    public DigitBuffer copy() {
        DigitBuffer c = new DigitBuffer();
        c.value = value;
        c.direction = direction;
        c.sign = sign;
        c.position = position;
        ((DigitSink) c).offset = ((DigitSink) this).offset;
        c.dirty = dirty;
        c.sourceDouble = sourceDouble;
        c.minDigits = minDigits;
        c.total = total;
        c.digitsUsed = digitsUsed;
        c.groupsUsed = groupsUsed;
        c.offset = offset;
        c.integerDigits = integerDigits;
        return c;
    }

    public void add(byte digit, int leadingZeros, boolean asInteger) {
        appendDigit(digit, leadingZeros, asInteger);
    }

    /** Multiplies the value by a power of ten. */
    public void adjust(int delta) {
        advance(delta);
    }

    public void grow(int delta) {
        advance(delta);
    }

    /** Drops trailing zeros after the decimal point. */
    public void compact() {
        if (!isZero()) value = value.stripTrailingZeros();
    }

    public void clear() {
        setZero();
        direction = 0;
        sign = 0;
        position = 0;
    }

    /** Whether the whole value fits in a long. */
    public boolean hasValue() {
        BigInteger i = getValue().toBigInteger();
        return i.bitLength() < 64;
    }

    public long toLong(boolean truncate) {
        return longValue(truncate);
    }

    /** Keeps only the lowest integer digits, as many as given. */
    public void limitDigits(int maxInteger) {
        if (maxInteger < 0) return;
        BigDecimal limit = BigDecimal.ONE.movePointRight(maxInteger);
        BigDecimal integer = new BigDecimal(value.toBigInteger());
        BigDecimal fraction = value.subtract(integer);
        value = integer.remainder(limit).add(fraction);
    }

    public double getVisibleDecimals(int operand) {
        return getFactor(operand);
    }
}
