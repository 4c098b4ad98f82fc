/*
 * Callback that formats a double value as a string and also receives a source object.
 */
package app.core;

public interface ValueFormatter
{
    String formatValue(Object source, double value);
}
