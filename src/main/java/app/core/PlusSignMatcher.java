/*
 * The two shared instances differ only in negated. consume moves the parse state's position to the
 * input's position without reading anything else. A matcher that is not negated is excluded once
 * the state's masked flag is set.
 */
package app.core;

/**
 * Matcher for the plus sign.
 */
public final class PlusSignMatcher extends AffixToken {
    public static final PlusSignMatcher PLAIN = new PlusSignMatcher(false);
    public static final PlusSignMatcher NEGATED = new PlusSignMatcher(true);
    public final boolean negated;

    public PlusSignMatcher(boolean negated) {
        super(IgnorablesSets.PLUS_SIGN);
        this.negated = negated;
    }

    public PlusSignMatcher(String name, boolean negated) {
        // This constructor takes the terminator from PLAIN, so it needs PLAIN to exist already.
        super(name, PLAIN.terminator);
        this.negated = negated;
    }

    @Override
    public final void consume(Input input, ParsedNumber state) {
        state.position = input.position;
    }

    @Override
    public final boolean isExcluded(ParsedNumber state) {
        return !this.negated && state.hasMaskedFlag();
    }

    @Override
    public final String toString() {
        return "<PlusSignMatcher>";
    }
}
