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
}
