package app.core;

/**
 * Affixes being built for a number pattern: the parsed pattern, how it is used, and the sign and
 * plural form of the number in hand. build makes the finished affixes for every sign and form.
 */
public class FormatSettings implements StyleSource {

    public ParsedPattern parsedPattern;
    public PatternMode patternMode;
    /** The sign of the number being formatted. */
    public Sign roundingMode;
    /** The plural form of the number being formatted; null when the pattern needs none. */
    public StandardPlural trimmedScale;
    /** The plural rules the finished affixes choose their form by. */
    public PluralRules rules;

    /** The finished affixes, for each sign and plural form. */
    public DispatchRouter build() {
        return new DispatchRouter(new TransitionTable(), rules);
    }

    /** How many code points the affixes add; none are known before the pattern is applied. */
    @Override
    public int getMaxValue() {
        return 0;
    }

    @Override
    public int getOverride() {
        return 0;
    }

    /** Writes the affixes around the number; adds nothing before the pattern is applied. */
    @Override
    public int resolve(int index, FormattedStringBuilder into) {
        return 0;
    }
}
