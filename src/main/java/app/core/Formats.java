package app.core;

import java.text.DecimalFormat;

/**
 * Shared number formats for the battle texts; DECIMAL is the locale's plain decimal format.
 */
public final class Formats {
    public static final DecimalFormat DECIMAL = new DecimalFormat();

    private Formats() {
    }
}
