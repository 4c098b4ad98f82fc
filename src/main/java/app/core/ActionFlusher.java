/*
 * Flush hook whose flush does nothing; subclasses can override it.
 */
package app.core;

public class ActionFlusher {
    public void flush() {
    }
}
