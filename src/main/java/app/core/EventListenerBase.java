/*
 * Both constructors run TextLabel3's no-argument constructor; the String argument is never stored.
 */
package app.core;

public class EventListenerBase extends TextLabel3 {

    public EventListenerBase() {
    }

    public EventListenerBase(String arg0) {
    }
}
