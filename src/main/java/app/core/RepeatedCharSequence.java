/*
 * Mirrors the length of a placeholder text while every character reads as the fill character.
 */
package app.core;

import java.util.Arrays;

public final class RepeatedCharSequence implements CharSequence {

    public final CharSequence source;
    public final char fillChar;

    public RepeatedCharSequence(PlaceholderText placeholderText, char fillChar) {
        this.source = placeholderText;
        this.fillChar = fillChar;
    }

    /**
     * Returns the fill character for any index; the source's own characters are never read.
     */
    public char charAt(int index) {
        return this.fillChar;
    }

    public int length() {
        return this.source.length();
    }

    public CharSequence subSequence(int start, int end) {
        // Accepts 0 <= start <= end <= length; for example (2, 5) yields three fill characters.
        if (start >= 0 && end <= this.source.length() && start <= end) {
            char[] chars = new char[end - start];
            Arrays.fill(chars, this.fillChar);
            return new String(chars);
        } else {
            throw new StringIndexOutOfBoundsException();
        }
    }

    public String toString() {
        char[] chars = new char[this.source.length()];
        Arrays.fill(chars, this.fillChar);
        return new String(chars);
    }
}
