/*
 * Holds a host callback, a new HandlerList and a count that starts at 0, for subclasses.
 */
package app.core;

public abstract class ViewBase {
    public int count;
    public final ResultCallback3 host;
    public final HandlerList handlers;

    public ViewBase(ResultCallback3 host) {
        this.count = 0;
        this.handlers = new HandlerList();
        this.host = host;
    }
}
