/*
 * Combines PatternNode operands into one test: '|' is true if any operand matches, '+' only if all
 * match, and '^' if an odd number match. The inherited negated flag inverts each outcome.
 */
package app.core;

public final class ConditionGroup extends PatternNode {
    public final PatternNode[] operands;
    public final boolean expected;
    public final boolean isXor;

    public ConditionGroup(char operator, PatternNode... operands) {
        if (operator != '|' && operator != '+' && operator != '^') {
            throw new IllegalArgumentException("kind");
        }
        this.operands = operands;
        this.expected = operator == '+';
        this.isXor = operator == '^';
    }

    @Override
    public final boolean matches(AnimationState sprite) {
        boolean negated = this.negated;
        boolean expected = this.expected;
        // This is the result when the loop ends without an early return: !negated for '+' after
        // all operands matched, negated for '|' after none matched, and the parity seed for '^'.
        // With no operands, '+' gives true and '|' or '^' gives false unless negated.
        boolean hasMatch = negated ^ expected;
        for (PatternNode node : this.operands) {
            boolean matchResult = node.matches(sprite);
            if (this.isXor) {
                hasMatch ^= matchResult;
            } else if (expected != matchResult) {
                // The first operand that is true under '|' or false under '+' decides the result,
                // which is !negated for '|' and negated for '+'.
                return !hasMatch;
            }
        }
        return hasMatch;
    }
}
