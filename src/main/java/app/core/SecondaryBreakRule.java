package app.core;

import java.io.IOException;
import java.text.CharacterIterator;
import java.util.MissingResourceException;

/**
 * The dictionary break rule for Khmer text (script 23). It needs the script's dictionary: without
 * one (none ships) it cannot be made and throws IOException.
 */
public final class SecondaryBreakRule extends CharSpanMatcher {
    public SecondaryBreakRule() throws IOException {
        setCharacterSet(new CharClass().applyPropertyValue(4106, 23));
        try {
            DictionaryLoader.loadData(23);
        } catch (MissingResourceException e) {
            throw new IOException(e);
        }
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
