package app.core;

import java.text.CharacterIterator;

/**
 * The break rule for Myanmar text (script 28) when its dictionary is missing: each run of the
 * script is one word.
 */
public final class PrimaryFallbackRule extends CharSpanMatcher {
    public PrimaryFallbackRule() {
        setCharacterSet(new CharClass().applyPropertyValue(4106, 28));
    }

    /** Ends a word at the end of the run. */
    @Override
    public int scanMatch(CharacterIterator iterator, int start, int end, IntStack breaks, boolean flag) {
        if (end > start) {
            breaks.push(end);
            return 1;
        }
        return 0;
    }
}
