/*
 * Holds two untyped references, widgetId and ki, both null until set.
 */
package app.core;

public class EscapeStackEntry {
    public Object widgetId;

    public Object ki;
}
