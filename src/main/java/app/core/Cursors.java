package app.core;

/**
 * The cursor values a theme's cursor table holds beside real cursors.
 */
public final class Cursors {
    /** Stands in the table for a name that is set to no cursor. */
    public static final CursorStyle UNSET = new CursorStyle() {
    };
}
