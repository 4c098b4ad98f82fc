package app.core;

/**
 * A chosen month, as a month picker holds it; current() gives the choice (a YearMonth).
 */
public class MonthChoice {
    /** The month chosen; null until one is. */
    public java.time.YearMonth value;

    /** The month chosen now. */
    public Object current() {
        return this.value;
    }
}
