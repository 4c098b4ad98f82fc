/*
 * Affix matcher with no literal text of its own that accepts characters from a given ignorables
 * set; three shared instances cover the default, strict and empty sets.
 */
package app.core;

public final class IgnorablesMatcher extends AffixToken implements Marker3 {
    public static final IgnorablesMatcher DEFAULT_IGNORABLES_MATCHER = new IgnorablesMatcher(UnicodeSets.get(IgnorablesSets.DEFAULT_IGNORABLES));
    public static final IgnorablesMatcher STRICT_IGNORABLES_MATCHER = new IgnorablesMatcher(UnicodeSets.get(IgnorablesSets.STRICT_IGNORABLES));
    public static final IgnorablesMatcher EMPTY_MATCHER = new IgnorablesMatcher(UnicodeSets.get(IgnorablesSets.EMPTY));

    public IgnorablesMatcher(CharClass charClass) {
        super("", charClass);
    }

    @Override
    public boolean isExcluded(ParsedNumber parseState2) {
        return false;
    }

    @Override
    public void consume(Input input, ParsedNumber parseState2) {
    }

    @Override
    public String toString() {
        return "<IgnorablesMatcher>";
    }
}
