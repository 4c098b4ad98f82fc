package app.core;

/** The date picker's year cell styles: current for this year's cell, other for the rest. */
public final class Selection {
    public Object current;
    public Object other;
}
