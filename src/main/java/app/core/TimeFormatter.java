package app.core;

/**
 * Single abstract method, so a lambda can implement it.
 */
public interface TimeFormatter {
    public String format2(long timestamp);
}
