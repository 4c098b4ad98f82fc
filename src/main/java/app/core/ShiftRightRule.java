/*
 * A right-shift rule substitution for rule-based number formatting. fractionalPart keeps value
 * minus its floor, add sums the parts, and the integer hooks asLong and getZeroFraction both
 * return 0. In digit mode (token ">>" or ">>>", or an owning formatter equal to the rule's own
 * set), format and parse handle the fraction one digit at a time through the rule set. ">>>" drops
 * the spaces between digits. In any other case both methods delegate to the superclass, and
 * construction marks the rule set as using fraction rules.
 */
package app.core;

import java.text.ParsePosition;

public final class ShiftRightRule extends RuleSubstitution {
    public final boolean integerOnly;
    public final boolean spaceGroups;

    public ShiftRightRule(int columnPower, NumberRuleSet owningFormatter, String tok) {
        super(columnPower, owningFormatter, tok);
        if (tok.equals(">>") || tok.equals(">>>") || owningFormatter == this.ruleSet) {
            this.integerOnly = true;
            // Only ">>>" turns spacing off. ">>" and the rule-set match both keep a space between
            // digits.
            this.spaceGroups = !tok.equals(">>>");
        } else {
            this.integerOnly = false;
            this.spaceGroups = true;
            // Outside digit mode the rule set must exist: its fractionRules flag is set, and null
            // is rejected with IllegalArgumentException.
            NumberRuleSet owner = this.ruleSet;
            if (owner != null) {
                owner.fractionRules = true;
            } else {
                throw new IllegalArgumentException("rule set is missing");
            }
        }
    }

    @Override
    public final double add(double value, double inc) {
        return value + inc;
    }

    @Override
    public final double fractionalPart(double value) {
        return value - Math.floor(value);
    }

    @Override
    public final char getSymbolChar() {
        return '>';
    }

    @Override
    public final long asLong(long value) {
        return 0;
    }

    @Override
    public final double getZeroFraction(double value) {
        return 0;
    }

    @Override
    public final Number parseShiftedNumber(String text, ParsePosition pos, double baseValue, double maxValue, int baseDigit, int groupingType) {
        if (!this.integerOnly) {
            // Outside digit mode, parsing delegates with the upper bound forced to 0.0 instead of
            // maxValue.
            return super.parseShiftedNumber(text, pos, baseValue, 0.0, baseDigit, groupingType);
        }
        // Starting the working index at 1 only lets the loop start. Each pass resets it to 0
        // before parsing.
        ParsePosition working = new ParsePosition(1);
        DigitSink digitList = new DigitBuffer();
        String s = text;
        int digits = 0;
        // Parse one digit at a time, skipping spaces between the digits
        while (s.length() > 0 && working.getIndex() != 0) {
            working.setIndex(0);
            // Each pass asks the rule set for a single base-10 digit at the front of the remaining
            // text.
            int digit = this.ruleSet.parse(s, working, 10.0, baseDigit, groupingType).intValue();
            // An index still 0 after parsing means nothing matched, which ends the loop. The loop
            // also ends when the text runs out.
            if (working.getIndex() != 0) {
                digitList.appendDigit((byte) digit, 0, true);
                digits++;
                // working indexes into the trimmed string, so pos advances by the characters just
                // consumed, plus one for each space skipped below.
                pos.setIndex(working.getIndex() + pos.getIndex());
                s = s.substring(working.getIndex());
                while (s.length() > 0 && s.charAt(0) == ' ') {
                    s = s.substring(1);
                    pos.setIndex(pos.getIndex() + 1);
                }
            }
        }
        // The count of collected digits, for example 3 for "1 2 5", is passed to advance as
        // -digits. baseValue is added to the resulting double.
        digitList.advance(-digits);
        return digitList.toDouble() + baseValue;
    }

    @Override
    public final void format(double number, StringBuilder dest, int pos, int recursionCount) {
        StringBuilder stringBuilder;
        byte character;
        if (!this.integerOnly) {
            super.format(number, dest, pos, recursionCount);
            return;
        }
        boolean haddigit = false;
        DigitSink digitList = new DigitBuffer(number);
        // flush runs when the buffer reports dirty, before any digit is read.
        if (digitList.dirty) {
            digitList.flush();
        }
        // Digits are taken from lowestMagnitude up to -1. Each one is formatted by the rule set at
        // pos + offset.
        for (int digit = digitList.lowestMagnitude(); digit < 0; digit++) {
            // A space goes before every digit except the first, and only when spaceGroups is set.
            // Both the space and the digit are inserted at the same position.
            if (haddigit) {
                if (this.spaceGroups) {
                    character = 32;
                    stringBuilder = dest;
                    stringBuilder.insert(pos + this.offset, (char) character);
                }
            }
            haddigit = true;
            this.ruleSet.format(digitList.digitAt(digit), dest, pos + this.offset, recursionCount);
        }
    }

}
