/*
 * Pairs a format string with its argument array and stores the array reference as given.
 */
package app.core;

public final class FormattedText {
    public final String format;
    public final Object[] args;

    public FormattedText(String format, Object[] args) {
        this.format = format;
        this.args = args;
    }
}
