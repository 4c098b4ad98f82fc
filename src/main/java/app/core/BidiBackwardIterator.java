/*
 * Walks a CharSequence backwards one code point at a time and reports each code point's Unicode
 * bidirectional class. The public pos field is the cursor, and each read moves it left past the
 * code point it returns.
 */
package app.core;

public final class BidiBackwardIterator {
    public final CharSequence text;

    public int pos;

    public final int length;

    public char ch;

    public BidiBackwardIterator(CharSequence c) {
        text = c;
        length = c.length();
    }

    /** Cached directionalities of the first 0x700 code points. */
    public static final byte[] directionTable = new byte[1792];

    static {
        for (int i = 0; i < 1792; i++) {
            directionTable[i] = Character.getDirectionality(i);
        }
    }

    /**
     * Needs pos above 0. A low surrogate steps back two chars when a high surrogate precedes it,
     * and one char otherwise. For example, pos 3 over "a" plus a surrogate pair ends at pos 1.
     */
    public final byte readPreviousDirection() {
        int dir;

        ch = text.charAt(pos - 1);
        if (Character.isLowSurrogate(ch)) {
            int ucs = Character.codePointBefore(text, pos);
            pos -= Character.charCount(ucs);
            dir = Character.getDirectionality(ucs);
        } else {
            pos--;
            if (ch < 0x700) {
                return directionTable[ch];
            }
            dir = Character.getDirectionality(ch);
        }
        return (byte) dir;
    }
}
