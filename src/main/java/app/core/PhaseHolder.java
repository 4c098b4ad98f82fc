package app.core;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

/**
 * A number formatter in a locale, as a java.text.Format (what a serialized NumberFormatProxy turns
 * back into). It formats numbers; it does not parse.
 */
public final class PhaseHolder extends Format {
    private static final long serialVersionUID = 1L;

    public final transient VersionedTemplate formatter;
    public final Keys locale;

    public PhaseHolder(VersionedTemplate formatter, Keys locale) {
        this.formatter = formatter;
        this.locale = locale;
    }

    @Override
    public StringBuffer format(Object number, StringBuffer toAppendTo, FieldPosition pos) {
        FormattedStringBuilder text = new FormattedStringBuilder();
        this.formatter.lookupEntry(new DigitBuffer((Number) number), text);
        return toAppendTo.append(text);
    }

    @Override
    public Object parseObject(String source, ParsePosition pos) {
        throw new UnsupportedOperationException();
    }
}
