/*
 * Table widget base whose subclasses supply their own update step through performUpdate.
 */
package app.core;

public abstract class EventTracker extends TableWidget2 {

    public abstract void performUpdate();
}
