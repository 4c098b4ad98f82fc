package app.core;

/** Matches the approximately sign ("~" and its look-alikes) in a number's affix. */
public final class Catch extends AffixToken {

    public static final Catch INSTANCE = new Catch(false);
    /** The same set, accepted after the number too. */
    public static final Catch FALLBACK = new Catch(true);

    public final boolean allowTrailing;

    public Catch(boolean allowTrailing) {
        super(IgnorablesSets.APPROXIMATELY_SIGN);
        this.allowTrailing = allowTrailing;
    }

    public Catch(String sign, boolean allowTrailing) {
        super(sign, INSTANCE.terminator);
        this.allowTrailing = allowTrailing;
    }

    @Override
    public final void consume(Input input, ParsedNumber state) {
        state.position = input.position;
    }

    /** Only a matcher that allows a trailing sign takes one after digits were read. */
    @Override
    public final boolean isExcluded(ParsedNumber state) {
        return !allowTrailing && state.hasMaskedFlag();
    }

    @Override
    public final String toString() {
        return "<ApproximatelySignMatcher>";
    }
}
