/*
 * Affix matcher that, when it consumes its symbols, sets bit 2 in the parsed number's flags and
 * records the input position. Once that bit is set, isExcluded returns true, so a caller that
 * checks it will not accept a second percent sign for the same number.
 */
package app.core;

public final class PercentMatcher extends AffixToken {
    public static final PercentMatcher PERCENT = new PercentMatcher(IgnorablesSets.PERCENT_SIGN);

    public PercentMatcher(IgnorablesSets symbols) {
        super(symbols);
    }

    public PercentMatcher(String info, CharClass key) {
        super(info, key);
    }

    @Override
    public final void consume(Input input, ParsedNumber context) {
        context.flags |= 2;
        context.position = input.position;
    }

    @Override
    public final boolean isExcluded(ParsedNumber context) {
        return (context.flags & 2) != 0;
    }

    @Override
    public final String toString() {
        return "<PercentMatcher>";
    }
}
