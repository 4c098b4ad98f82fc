package app.core;

/**
 * The text a number parser reads, with the position it has reached. Matchers look at the text
 * from the position on and move the position past what they take.
 */
public final class Input implements CharSequence {

    public final String text;
    /** Where reading stands; the text before it has been taken. */
    public int position;
    /** Where the readable text ends. */
    public int end;
    /** Whether letters match regardless of case. */
    public boolean ignoreCase;

    public Input(String text, boolean ignoreCase) {
        this.text = text;
        this.end = text.length();
        this.ignoreCase = ignoreCase;
    }

    /** How many chars are left from the position on. */
    @Override
    public int length() {
        return end - position;
    }

    @Override
    public char charAt(int index) {
        return text.charAt(index + position);
    }

    @Override
    public CharSequence subSequence(int start, int stop) {
        return text.subSequence(start + position, stop + position);
    }

    /** Moves the position on by this many chars. */
    public void skip(int count) {
        position += count;
    }

    public void advance(int count) {
        skip(count);
    }

    /** The code point at the position, or -1 at the end. */
    public int peekCodePoint() {
        if (position >= end) return -1;
        return Character.codePointAt(text, position);
    }

    /** Moves past the code point at the position. */
    public void advanceCodePoint() {
        skip(Character.charCount(peekCodePoint()));
    }

    public void consume() {
        advanceCodePoint();
    }

    public void consumeChar() {
        advanceCodePoint();
    }

    /** Whether two code points match, folding case when asked. */
    public static boolean matchesCodePoint(int a, int b, boolean foldCase) {
        if (a == b) return true;
        if (!foldCase) return false;
        return Character.toLowerCase(Character.toUpperCase(a)) == Character.toLowerCase(Character.toUpperCase(b));
    }

    /** Whether the code point at the position is in the set. */
    public boolean matchesClass(CharClass set) {
        int cp = peekCodePoint();
        return cp != -1 && set.contains(cp);
    }

    public boolean startsWithAny(CharClass set) {
        return matchesClass(set);
    }

    /** Whether the text at the position starts with the first code point of the string. */
    public boolean startsWith(String other) {
        if (other == null || other.isEmpty() || length() == 0) return false;
        return matchesCodePoint(peekCodePoint(), other.codePointAt(0), ignoreCase);
    }

    /** How many chars from the text at the position on match the string, whole code points only. */
    public int commonPrefixLength(String other, boolean foldCase) {
        return prefixAt(other, position, foldCase);
    }

    public int matchAt(String other, boolean foldCase) {
        return prefixAt(other, position, foldCase);
    }

    /** How many chars of the literal match the text from the given index on. */
    public int indexOfLiteral(String literal, int from) {
        return prefixAt(literal, from, ignoreCase);
    }

    /** Whether the whole literal stands at the position. */
    public boolean startsWithLiteral(String literal) {
        return !literal.isEmpty() && prefixAt(literal, position, ignoreCase) == literal.length();
    }

    public boolean matchesLiteral(String literal) {
        return startsWithLiteral(literal);
    }

    private int prefixAt(String other, int from, boolean foldCase) {
        int i = 0;
        while (i < other.length() && from + i < end) {
            int a = Character.codePointAt(text, from + i);
            int b = other.codePointAt(i);
            if (!matchesCodePoint(a, b, foldCase)) break;
            i += Character.charCount(a);
        }
        return i;
    }

    @Override
    public String toString() {
        return text.substring(0, position) + "[" + text.substring(position, end) + "]";
    }
}
