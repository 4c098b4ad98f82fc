package app.core;

/**
 * Walks the characters of a text from start. In code point mode each code point is case-folded
 * first, the same way the trie's keys were; a fold that gives a surrogate pair hands out the high
 * half and keeps the low half in pendingSurrogate for the next call.
 */
public final class CharCursor {
    public final int start;
    public final CharSequence text;
    public final boolean codePoints;
    public int position;
    public Character pendingSurrogate;

    public CharCursor(int start, CharSequence text, boolean codePoints) {
        this.start = start;
        this.text = text;
        this.codePoints = codePoints;
        this.position = start;
    }

    public final boolean hasNext() {
        return this.position < this.text.length() || this.pendingSurrogate != null;
    }

    /** The next character; 0 once the text is used up. */
    public final char next() {
        if (this.pendingSurrogate != null) {
            char c = this.pendingSurrogate;
            this.pendingSurrogate = null;
            return c;
        }
        if (this.position >= this.text.length()) {
            return 0;
        }
        if (!this.codePoints) {
            return this.text.charAt(this.position++);
        }
        int codePoint = Character.codePointAt(this.text, this.position);
        this.position += Character.charCount(codePoint);
        char[] chars = Character.toChars(CommonUtils.foldCase(codePoint, 0));
        if (chars.length == 2) {
            this.pendingSurrogate = chars[1];
        }
        return chars[0];
    }
}
