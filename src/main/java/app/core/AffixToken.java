/*
 * Matches one affix element of a parsed number, which is either a fixed literal or a single
 * character from a terminator class. offerTo rejects tokens that isExcluded rules out for the
 * current ParsedNumber. It then consumes the whole literal or one class character and calls the
 * subclass's consume hook. offer only peeks for either form.
 */
package app.core;

public abstract class AffixToken implements NumberParseMatcher {
    public final CharClass terminator;
    public final String literal;

    public abstract boolean isExcluded(ParsedNumber state);

    public abstract void consume(Input segment, ParsedNumber state);

    /**
     * With an ignorables key the literal is empty, so only the character class can match.
     */
    public AffixToken(IgnorablesSets key) {
        this.literal = "";
        this.terminator = UnicodeSets.fromIgnorables(key);
    }

    public AffixToken(String literal, CharClass terminator) {
        this.literal = literal;
        this.terminator = terminator;
    }

    @Override
    public final boolean offerTo(Input segment, ParsedNumber state) {
        if (this.isExcluded(state)) {
            return false;
        }
        int n;
        if (!this.literal.isEmpty()) {
            n = segment.indexOfLiteral(this.literal, segment.position);
            if (n == this.literal.length()) {
                segment.skip(this.literal.length());
                this.consume(segment, state);
                return false;
            }
        } else {
            n = 0;
        }
        if (segment.matchesClass(this.terminator)) {
            segment.consumeChar();
            this.consume(segment, state);
            return false;
        }
        // Reached when nothing was consumed. For an empty literal n is 0, so the result is true
        // only for an empty segment.
        return n == segment.length();
    }

    @Override
    public final void close(ParsedNumber state) {
    }

    @Override
    public final boolean offer(Input segment) {
        return segment.matchesClass(this.terminator) || segment.startsWithLiteral(this.literal);
    }
}
