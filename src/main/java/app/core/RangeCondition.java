/*
 * Tests one weighted value from a Scorer against a numeric range condition and renders the
 * condition as text; instances are immutable and serializable.
 */
package app.core;

import java.io.Serializable;

public final class RangeCondition implements ItemPredicate, Serializable {
    private static final long serialVersionUID = 1L;
    public final int modulus;
    public final boolean negated;
    public final boolean integerOnly;
    public final double low;
    public final double high;
    /**
     * Optional flat list of inclusive bounds read in pairs, start then end, so it must have even
     * length.
     */
    public final long[] ranges;
    public final int type;

    @Override
    public final boolean matches(Scorer scorer) {
        // Evaluates whether a scorer's value for this operand type satisfies the condition.
        // Handles integer-only checks, modulus and multi-range checks.
        int t = this.type;
        double val = scorer.getWeight(t);

        // Both early exits return !negated, the same result as a value that fails the range test.
        if (this.integerOnly && (val - (long)val != 0.0D)) {
            return !this.negated;
        }
        if (t == 9 && scorer.getWeight(5) != 0.0D) {
            return !this.negated;
        }

        // Java's double remainder keeps the dividend's sign: 17 with modulus 5 gives 2, and -17
        // gives -2.
        if (this.modulus != 0) {
            val = val % this.modulus;
        }

        boolean match = (val >= this.low && val <= this.high);
        // With ranges present the value must lie in [low, high] and in at least one pair; the loop
        // stops at the first hit.
        if (match && this.ranges != null) {
            match = false;
            for (int i = 0; !match && i < this.ranges.length; i += 2) {
                match = (val >= this.ranges[i] && val <= this.ranges[i + 1]);
            }
        }
        // A condition with negated false succeeds when the value does not match, and one with
        // negated true succeeds when it does.
        return this.negated == match;
    }

    @Override
    public final String toString() {
        // Builds a human-readable representation of the condition.
        StringBuilder sb = new StringBuilder();
        sb.append(KeyFactory.getOperandLetter(this.type));
        if (this.modulus != 0) {
            sb.append(" % ").append(this.modulus);
        }
        String naString;
        // The operator text follows the same inverted sense: a negated single value prints " = ",
        // and a span prints " within " when negated unless integerOnly keeps " = " or " != ".
        if (this.low != this.high) {
            if (this.integerOnly) {
                naString = this.negated ? " = " : " != ";
            } else {
                naString = this.negated ? " within " : " not within ";
            }
        } else {
            naString = this.negated ? " = " : " != ";
        }
        sb.append(naString);
        if (this.ranges != null) {
            for (int i = 0; i < this.ranges.length; i += 2) {
                PluralRules.appendRange(sb, this.ranges[i], this.ranges[i + 1], i != 0);
            }
        } else {
            PluralRules.appendRange(sb, this.low, this.high, false);
        }
        return sb.toString();
    }

    public RangeCondition(int modulus, boolean negated, int type, boolean integerOnly, double low, double high, long[] ranges) {
        super();
        this.modulus = modulus;
        this.negated = negated;
        this.integerOnly = integerOnly;
        this.low = low;
        this.high = high;
        this.ranges = ranges;
        this.type = type;
    }
}
