package app.core;

import java.math.BigDecimal;
import java.text.ParsePosition;

/**
 * A named set of number format rules. A set that holds no rules of its own formats numbers as
 * plain decimal digits and reads them back the same way.
 */
public class NumberRuleSet {

    public final String name;
    /** Set when a substitution formats fractions through this set. */
    public boolean fractionRules;
    /** The set's kind; a dividing substitution floors its quotient in a set of kind 3. */
    public int kind;

    public NumberRuleSet(String name) {
        this.name = name;
    }

    /** The set a substitution names; this set holds no others, so it answers for itself. */
    public NumberRuleSet findRuleSet(String setName) {
        return setName.equals(name) ? this : new NumberRuleSet(setName);
    }

    public void formatLong(long number, StringBuilder toInsertInto, int position, int recursionCount) {
        toInsertInto.insert(position, number);
    }

    public void formatDouble(double number, StringBuilder toInsertInto, int position, int recursionCount) {
        if (number == (long) number) {
            toInsertInto.insert(position, (long) number);
        } else {
            toInsertInto.insert(position, BigDecimal.valueOf(number).stripTrailingZeros().toPlainString());
        }
    }

    public void format(long number, StringBuilder toInsertInto, int position, int recursionCount) {
        formatLong(number, toInsertInto, position, recursionCount);
    }

    /** Reads a decimal number at the position; on failure the index is left at 0. */
    public Number parse(String text, ParsePosition parsePosition, double upperBound, int flags, int recursionCount) {
        int start = parsePosition.getIndex();
        int i = start;
        int n = text.length();
        if (i < n && (text.charAt(i) == '-' || text.charAt(i) == '+')) i++;
        int digitsStart = i;
        while (i < n && Character.isDigit(text.charAt(i))) i++;
        if (i < n && text.charAt(i) == '.') {
            int j = i + 1;
            while (j < n && Character.isDigit(text.charAt(j))) j++;
            if (j > i + 1) i = j;
        }
        if (i == digitsStart) {
            parsePosition.setIndex(0);
            return Long.valueOf(0);
        }
        parsePosition.setIndex(i);
        BigDecimal v = new BigDecimal(text.substring(start, i));
        if (v.scale() <= 0 || v.stripTrailingZeros().scale() <= 0) {
            try {
                return Long.valueOf(v.longValueExact());
            } catch (ArithmeticException e) {
                return Double.valueOf(v.doubleValue());
            }
        }
        return Double.valueOf(v.doubleValue());
    }

    @Override
    public String toString() {
        return name;
    }
}
