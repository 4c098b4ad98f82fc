package app.core;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Date and time patterns by skeleton, as the locale data lists them (UniqueTextCollector adds
 * them). seenTexts holds the skeletons already read, so a more specific bundle's pattern is not
 * replaced by a fallback bundle's.
 */
public class TextCollector {
    public final HashSet<String> seenTexts = new HashSet<>();
    public final HashMap<String, String> patterns = new HashMap<>();
    /** Set once the collector may no longer change; nothing sets it yet. */
    public boolean frozen;

    /** Refuses a change once frozen. */
    public void prepare() {
        if (this.frozen) {
            throw new UnsupportedOperationException("Attempt to modify a frozen object");
        }
    }

    /** Keeps pattern for skeleton; one already kept is replaced only when override is set. */
    public void addText(String pattern, String skeleton, boolean override, PatternLexer info) {
        if (override || !this.patterns.containsKey(skeleton)) {
            this.patterns.put(skeleton, pattern);
        }
    }
}
