/*
 * Decodes a numeric value for a code point from a packed property table and tests it for exact
 * equality with the target. The bits above bit 6 of the table entry select the encoding: small
 * integers, fractions, a mantissa scaled by powers of ten, a base scaled by powers of 60, or odd
 * fractions over 20 or 32 scaled by powers of two. Type 0 and types from 844 up keep the no-value
 * sentinel.
 */
package app.core;

public final class ValueMatcher implements ValueCheck {
    public final double target;

    public ValueMatcher(double target) {
        this.target = target;
    }

    @Override
    public final boolean matchesValue(int codePoint) {
        // charAt yields a char, so props is 0..65535 and type is 0..1023.
        int props = ClassTable.INSTANCE.valueTable.charAt(codePoint);
        int type = props >> 6;
        // -1.23456789E8 stands for "no value"
        double d = -1.23456789E8d;
        if (type != 0) {
            if (type < 11) {
                // Types 1 to 10 give 0 to 9, and so do 11 to 20 in the next branch.
                d = type - 1;
            } else if (type < 21) {
                d = type - 11;
            } else if (type >= 176) {
                if (type < 480) {
                    // The numerator comes from the upper bits and the denominator from the low 4
                    // bits: type 209 gives (13 - 12) / (1 + 1) = 0.5.
                    d = (double) ((props >> 10) - 12) / ((type & 15) + 1);
                } else if (type < 768) {
                    // Type 481 gives mantissa (15 - 14) = 1 and exponent 3, so the value is 1000.
                    int exponent = (type & 31) + 2;
                    d = (props >> 11) - 14;
                    // Each full step multiplies by 10^4; a remainder of 1, 2 or 3 adds 10, 100 or
                    // 1000, and 0 adds nothing.
                    while (exponent >= 4) {
                        d *= 10000.0d;
                        exponent -= 4;
                    }
                    if (exponent == 1) {
                        d *= 10.0d;
                    } else if (exponent != 2) {
                        if (exponent == 3) {
                            d *= 1000.0d;
                        }
                    } else {
                        d *= 100.0d;
                    }
                } else if (type < 804) {
                    // The base is multiplied by 60 raised to power 1 to 4: type 768 gives base 1
                    // and power 1, so 60.
                    int base = (props >> 8) - 191;
                    int power = (type & 3) + 1;
                    if (power != 1) {
                        if (power != 2) {
                            if (power != 3) {
                                if (power == 4) {
                                    base *= 12960000;
                                }
                            } else {
                                base *= 216000;
                            }
                        } else {
                            base *= 3600;
                        }
                    } else {
                        base *= 60;
                    }
                    d = base;
                } else if (type < 828) {
                    int fraction = type - 804;
                    // Odd numerators 1, 3, 5 and 7 over 20 doubled per group: type 805 gives 3/20
                    // = 0.15, and type 808 gives 1/40.
                    d = (double) (((fraction & 3) * 2) + 1) / (20 << (fraction >> 2));
                } else if (type < 844) {
                    int fraction = type - 828;
                    // Same scheme over 32: type 828 gives 1/32.
                    d = (double) (((fraction & 3) * 2) + 1) / (32 << (fraction >> 2));
                }
            } else {
                d = type - 21;
            }
        }
        // Exact double comparison, so a target must equal the decoded value bit for bit.
        return d == this.target;
    }
}
