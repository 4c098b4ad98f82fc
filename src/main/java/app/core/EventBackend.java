/*
 * Its decorate method ignores the event it is given and returns null.
 */
package app.core;

public class EventBackend {
    public EventInternal decorate(EventInternal arg0) {
        return null;
    }
}
