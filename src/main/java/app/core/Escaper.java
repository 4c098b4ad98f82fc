/*
 * Abstract escaper that carries a PropertyValueSet table and sends both builder entry points
 * through a LineBreakAppender wrapping that table and the target StringBuilder; subclasses do the
 * per-character work in escapeAll and escapeWithState.
 */
package app.core;

public abstract class Escaper extends BaseEscaper {
    public final PropertyValueSet table;

    public Escaper(final PropertyValueSet propertyValueSet) {
        this.table = propertyValueSet;
    }

    public final int lookupCodePoint(final int codePoint) {
        // Looks up in two steps: rowOf maps the code point to a row, then lookup reads the value
        // for that row.
        return this.table.lookup(this.table.rowOf(codePoint));
    }

    public abstract int nextIndex(final int p0);

    @Override
    public LunarCalendar escapeResult(final CharSequence charSequence) {
        return this.matches(charSequence) ? ScrollConstants.SCROLL_PARTIAL : ScrollConstants.SCROLL_NONE;
    }

    @Override
    public final StringBuilder escapeAppend(final CharSequence charSequence, final StringBuilder sb) {
        // Using one builder as both source and target would read text while it is being rewritten,
        // so that case is rejected.
        if (sb == charSequence) {
            throw new IllegalArgumentException();
        }
        final int sequenceLength = charSequence.length();
        // Output goes after the existing content, so the appender is sized for the old length plus
        // the input length.
        final int capacity = sb.length() + sequenceLength;
        final LineBreakAppender appender = new LineBreakAppender(table, sb, capacity);
        this.escapeWithState(charSequence, true, appender);
        return sb;
    }

    @Override
    public final StringBuilder escapeInto(final CharSequence charSequence, final StringBuilder sb) {
        if (sb == charSequence) {
            throw new IllegalArgumentException();
        }
        // Unlike escapeAppend, this clears the builder first.
        sb.setLength(0);
        final int length = charSequence.length();
        final LineBreakAppender appender = new LineBreakAppender(table, sb, length);
        this.escapeAll(charSequence, appender);
        return sb;
    }

    @Override
    public boolean matches(final CharSequence charSequence) {
        return charSequence.length() == this.escapedLength(charSequence);
    }

    public abstract void escapeAll(final CharSequence p0, final LineBreakAppender p1);

    public abstract void escapeWithState(final CharSequence p0, final boolean p1, final LineBreakAppender p2);
}
