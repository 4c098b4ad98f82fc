package app.core;

import java.io.IOException;
import java.text.CharacterIterator;
import java.util.MissingResourceException;

/**
 * The dictionary break rule for Chinese and Japanese text (Han, Hiragana and Katakana), or for
 * Korean (Hangul) when hangul is set. It needs the script's dictionary: without one (none ships)
 * it cannot be made and throws IOException.
 */
public final class ToggleBreakRule extends CharSpanMatcher {
    public ToggleBreakRule(boolean hangul) throws IOException {
        CharClass set = new CharClass();
        if (hangul) {
            set.applyPropertyValue(4106, 18);
        } else {
            set.applyPropertyValue(4106, 17).addAll(new CharClass().applyPropertyValue(4106, 20)).addAll(new CharClass().applyPropertyValue(4106, 22));
        }
        setCharacterSet(set);
        try {
            DictionaryLoader.loadData(hangul ? 18 : 17);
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
