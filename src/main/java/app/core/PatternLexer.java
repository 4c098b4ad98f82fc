package app.core;

/**
 * Reads a state pattern such as "!hover + (pressed | armed)" one character at a time for
 * PatternNode.parse. hasNext skips white space first; hasMore does not (used inside names).
 */
public final class PatternLexer {
    public final String pattern;
    public int pos;

    public PatternLexer(String pattern) {
        this.pattern = pattern;
    }

    /** Skips white space, then tells whether a character is left. */
    public boolean hasNext() {
        while (pos < pattern.length() && Character.isWhitespace(pattern.charAt(pos))) {
            pos++;
        }
        return pos < pattern.length();
    }

    /** Tells whether a character is left, without skipping white space. */
    public boolean hasMore() {
        return pos < pattern.length();
    }

    public char peek() {
        return pattern.charAt(pos);
    }

    /** Consumes the next non-blank character, which must be c; otherwise fails. */
    public void expect(char c) {
        if (!hasNext() || peek() != c) {
            fail();
        }
        pos++;
    }

    /** Throws an IllegalArgumentException naming the unexpected character or the early end. */
    public void fail() {
        if (hasMore()) {
            throw new IllegalArgumentException("Unexpected '" + peek() + "' at " + pos + " in \"" + pattern + "\"");
        }
        throw new IllegalArgumentException("Unexpected end of pattern \"" + pattern + "\"");
    }
}
