package app.core;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The word filter for text players write (chat lines, mail subjects and bodies): while the
 * setting is on (DateFormats.wordFilter), each listed word shows as asterisks. The list comes
 * from the game's data; none ships, so it starts empty.
 */
public final class WordFilter {
    /** The filtered words, in lower case. */
    public static final Set<String> words = new HashSet<>();

    public static String encode(String text) {
        if (text == null || !DateFormats.wordFilter || words.isEmpty()) {
            return text;
        }
        String lower = text.toLowerCase(Locale.ROOT);
        StringBuilder out = new StringBuilder(text);
        for (String word : words) {
            if (word.isEmpty()) {
                continue;
            }
            for (int at = lower.indexOf(word); at >= 0; at = lower.indexOf(word, at + word.length())) {
                for (int i = at; i < at + word.length() && i < out.length(); i++) {
                    out.setCharAt(i, '*');
                }
            }
        }
        return out.toString();
    }
}
