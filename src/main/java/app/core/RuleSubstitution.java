package app.core;

import java.text.ParsePosition;

/**
 * A substitution inside a rule-based number format rule: the part of the rule text (such as
 * "<<" or ">>") where a number derived from the value is formatted by a rule set, or by a plain
 * decimal format when the token names none. Subclasses decide how the number is derived (a
 * quotient, a remainder, a fraction) by overriding the transform and compose steps; the steps
 * they leave alone pass their value through.
 */
public abstract class RuleSubstitution {

    /** Where in the rule text the substitution stands. */
    public final int offset;
    /** The same position, as subclasses read it. */
    public final int prefixLength;
    /** The rule set that formats the derived number; null when a decimal format does. */
    public final NumberRuleSet ruleSet;
    /** The rule set named by the token, used for the plain decimal case. */
    public final NumberRuleSet format;
    /** The substitution's token text. */
    public final String description;

    public RuleSubstitution(int offset, NumberRuleSet ruleSet, String description) {
        this.offset = offset;
        this.prefixLength = offset;
        this.description = description;
        int len = description.length();
        if (len >= 2 && description.charAt(0) == description.charAt(len - 1)) {
            String inner = description.substring(1, len - 1);
            if (inner.isEmpty()) {
                this.ruleSet = ruleSet;
                this.format = null;
            } else if (inner.startsWith("%")) {
                this.ruleSet = ruleSet == null ? new NumberRuleSet(inner) : ruleSet.findRuleSet(inner);
                this.format = null;
            } else {
                this.ruleSet = null;
                this.format = new NumberRuleSet(inner);
            }
        } else {
            this.ruleSet = ruleSet;
            this.format = null;
        }
    }

    // Transform steps: each subclass overrides the ones it needs.

    public long asLong(long value) {
        return value;
    }

    public long scaleLong(long value) {
        return value;
    }

    public long remainderLong(long value) {
        return value;
    }

    public long applyLong(long value) {
        return value;
    }

    public double applyUnary(double value) {
        return value;
    }

    public double apply(double newValue, double oldValue) {
        return newValue;
    }

    public double limit(double upperBound) {
        return upperBound;
    }

    public char symbol() {
        return 0;
    }

    public double fractionalPart(double value) {
        return value;
    }

    public double scaleRound(double value) {
        return value;
    }

    public double remainder(double value) {
        return value;
    }

    public double add(double newValue, double oldValue) {
        return newValue;
    }

    public double divide(double newValue, double oldValue) {
        return newValue;
    }

    public double roundingAdjust(double newValue, double oldValue) {
        return newValue;
    }

    public double getZeroFraction(double upperBound) {
        return upperBound;
    }

    public double getScale(double upperBound) {
        return upperBound;
    }

    public double getDivisor(double upperBound) {
        return upperBound;
    }

    public char getSymbolChar() {
        return 0;
    }

    public char getSuffixChar() {
        return 0;
    }

    public char getSymbol() {
        return 0;
    }

    /** Only substitutions that divide take a divisor. */
    public void setDivisor(int radix, short exponent) {
    }

    public final long transformLong(long value) {
        return applyLong(remainderLong(scaleLong(asLong(value))));
    }

    public final double transformDouble(double value) {
        return applyUnary(remainder(scaleRound(fractionalPart(value))));
    }

    public final double composeRuleValue(double newValue, double oldValue) {
        return apply(roundingAdjust(divide(add(newValue, oldValue), oldValue), oldValue), oldValue);
    }

    public final double calcUpperBound(double oldUpperBound) {
        return limit(getDivisor(getScale(getZeroFraction(oldUpperBound))));
    }

    /** The character the substitution's token is made of. */
    public final char tokenChar() {
        char c = getSymbolChar();
        if (c == 0) c = getSuffixChar();
        if (c == 0) c = getSymbol();
        if (c == 0) c = symbol();
        return c;
    }

    // Formatting: the derived number goes into the text at the substitution's place.

    public void formatLong(long number, StringBuilder toInsertInto, int position, int recursionCount) {
        long numberToFormat = transformLong(number);
        if (ruleSet != null) {
            ruleSet.formatLong(numberToFormat, toInsertInto, position + offset, recursionCount);
        } else if (format != null) {
            format.formatLong(numberToFormat, toInsertInto, position + offset, recursionCount);
        }
    }

    public void formatDouble(double number, StringBuilder toInsertInto, int position, int recursionCount) {
        double numberToFormat = transformDouble(number);
        if (ruleSet != null) {
            ruleSet.formatDouble(numberToFormat, toInsertInto, position + offset, recursionCount);
        } else if (format != null) {
            format.formatDouble(numberToFormat, toInsertInto, position + offset, recursionCount);
        }
    }

    public void format(double number, StringBuilder toInsertInto, int position, int recursionCount) {
        formatDouble(number, toInsertInto, position, recursionCount);
    }

    public void appendTo(double number, StringBuilder toInsertInto, int position, int recursionCount) {
        formatDouble(number, toInsertInto, position, recursionCount);
    }

    // Parsing: reads the derived number back and composes it with the rule's base value.

    public Number parseValue(String text, ParsePosition parsePosition, double baseValue, double upperBound,
            int flags, int recursionCount) {
        upperBound = calcUpperBound(upperBound);
        Number tempResult;
        if (ruleSet != null) {
            tempResult = ruleSet.parse(text, parsePosition, upperBound, flags, recursionCount);
        } else if (format != null) {
            tempResult = format.parse(text, parsePosition, upperBound, flags, recursionCount);
        } else {
            return Long.valueOf(0);
        }
        if (parsePosition.getIndex() == 0) {
            return tempResult;
        }
        double result = composeRuleValue(tempResult.doubleValue(), baseValue);
        if (result == (long) result) {
            return Long.valueOf((long) result);
        }
        return Double.valueOf(result);
    }

    public Number parse(String text, ParsePosition parsePosition, double baseValue, double upperBound,
            int flags, int recursionCount) {
        return parseValue(text, parsePosition, baseValue, upperBound, flags, recursionCount);
    }

    public Number parseShiftedNumber(String text, ParsePosition parsePosition, double baseValue, double upperBound,
            int flags, int recursionCount) {
        return parseValue(text, parsePosition, baseValue, upperBound, flags, recursionCount);
    }

    @Override
    public boolean equals(Object that) {
        if (that == null || getClass() != that.getClass()) return false;
        RuleSubstitution other = (RuleSubstitution) that;
        return offset == other.offset && (ruleSet == null ? other.ruleSet == null : ruleSet == other.ruleSet);
    }

    @Override
    public int hashCode() {
        return offset;
    }

    @Override
    public String toString() {
        return description;
    }
}
