package app.core;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

/**
 * A number format: format hands each kind of number to the step for it, and parseObject reads a
 * number back with parse. Two formats are equal when they are of the same class; subclasses add
 * their own settings to the comparison.
 */
public abstract class BaseNumberFormat extends Format {
    private static final long serialVersionUID = 1L;

    public abstract StringBuffer formatLong(long number, StringBuffer target, FieldPosition position);

    public abstract StringBuffer formatDouble(double number, StringBuffer target, FieldPosition position);

    public abstract StringBuffer formatBigInteger(BigInteger number, StringBuffer target, FieldPosition position);

    public abstract StringBuffer formatBigDecimal(BigDecimal number, StringBuffer target, FieldPosition position);

    public abstract StringBuffer formatDecimalValue(DecimalValue number, StringBuffer target, FieldPosition position);

    /** Reads a number at the position, moving it past the text read; null when none is there. */
    public abstract Number parse(String text, ParsePosition position);

    public abstract void setMinDigits(int minDigits);

    public abstract void setMaxDigits(int maxDigits);

    /** A copy of this format. */
    public BaseNumberFormat copy() {
        return (BaseNumberFormat) super.clone();
    }

    @Override
    public StringBuffer format(Object number, StringBuffer target, FieldPosition position) {
        if (number instanceof Long || number instanceof Integer || number instanceof Short || number instanceof Byte) {
            return formatLong(((Number) number).longValue(), target, position);
        } else if (number instanceof BigInteger) {
            return formatBigInteger((BigInteger) number, target, position);
        } else if (number instanceof BigDecimal) {
            return formatBigDecimal((BigDecimal) number, target, position);
        } else if (number instanceof DecimalValue) {
            return formatDecimalValue((DecimalValue) number, target, position);
        } else if (number instanceof Number) {
            return formatDouble(((Number) number).doubleValue(), target, position);
        }
        throw new IllegalArgumentException("Cannot format given Object as a Number");
    }

    @Override
    public Object parseObject(String source, ParsePosition position) {
        return parse(source, position);
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass();
    }

    @Override
    public int hashCode() {
        return getClass().getName().hashCode();
    }
}
