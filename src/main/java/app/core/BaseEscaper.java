package app.core;

/** Turns text into its normalized form, checks it and says how far it already is normalized. */
public abstract class BaseEscaper {

    /** Whether the text is normalized: fully, partly or not. */
    public abstract LunarCalendar escapeResult(CharSequence text);

    /** Appends the normalized text to the builder. */
    public abstract StringBuilder escapeAppend(CharSequence text, StringBuilder out);

    /** Replaces the builder's content with the normalized text. */
    public abstract StringBuilder escapeInto(CharSequence text, StringBuilder out);

    public abstract boolean matches(CharSequence text);

    /** How long the already-normalized start of the text is; kinds name it differently. */
    public int escapedLength(CharSequence text) {
        return countMatches(text);
    }

    public int countMatches(CharSequence text) {
        return 0;
    }

    /** Whether a code point starts a normalization boundary. */
    public boolean isEscaped(int codePoint) {
        return false;
    }

    /** Whether a code point is unaffected by normalization. */
    public boolean isSafe(int codePoint) {
        return false;
    }

    public boolean isSpace(int codePoint) {
        return false;
    }

    public boolean isWordChar(int codePoint) {
        return false;
    }

    /** The combining class of a code point; 0 when the data gives none. */
    public int valueAt(int codePoint) {
        return 0;
    }
}
