package app.core;

import java.text.ParsePosition;

/**
 * One rule of a rule-based number format: the base value it applies from, given as radix and
 * exponent, and the rule set it belongs to for formatting the parts it substitutes.
 */
public class NumberRule {

    public final int radix;
    public final short exponent;
    public final NumberRuleSet owner;
    /** The rule's substitutions, left and right of its text; null where it has none. */
    public RuleSubstitution firstSubstitution;
    public RuleSubstitution secondSubstitution;

    public NumberRule(int radix, short exponent, NumberRuleSet owner) {
        this.radix = radix;
        this.exponent = exponent;
        this.owner = owner;
    }

    /** radix to the power exponent, by repeated squaring; 0 when the radix is 0. */
    public static long power(long base, short exponent) {
        if (exponent < 0) {
            throw new IllegalArgumentException("Exponent can not be negative");
        }
        if (base < 0) {
            throw new IllegalArgumentException("Base can not be negative");
        }
        long result = 1;
        while (exponent > 0) {
            if ((exponent & 1) == 1) {
                result *= base;
            }
            base *= base;
            exponent >>= 1;
        }
        return result;
    }

    public void formatLongValue(long number, StringBuilder toInsertInto, int position, int recursionCount) {
        owner.formatLong(number, toInsertInto, position, recursionCount);
    }

    public void formatDoubleValue(double number, StringBuilder toInsertInto, int position, int recursionCount) {
        owner.formatDouble(number, toInsertInto, position, recursionCount);
    }

    public Number parse(String text, ParsePosition parsePosition, boolean isFractionRule, double upperBound,
            int flags, int recursionCount) {
        return owner.parse(text, parsePosition, upperBound, flags, recursionCount);
    }
}
