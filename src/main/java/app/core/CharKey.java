/*
 * Wraps one char so that keys equal after Chars.fold compare equal, and uses the folded char as
 * the hash, which keeps hashCode consistent with equals.
 */
package app.core;

public final class CharKey {
    public final char ch;

    public CharKey(char ch) {
        this.ch = ch;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CharKey)) return false;
        char ch = Chars.fold(((CharKey) o).ch);
        return Chars.fold(this.ch) == ch;
    }

    @Override
    public int hashCode() {
        return Chars.fold(ch);
    }
}
