/*
 * Three format widths, each with a name suffix that is empty for WIDE; COUNT holds the number of
 * widths.
 */
package app.core;

public enum FormatWidth {
    WIDE(""),
    ABBREVIATED("-short"),
    NARROW("-narrow");

    public final String suffix;

    public static final int COUNT = values().length;

    FormatWidth(String suffix) {
        this.suffix = suffix;
    }
}
