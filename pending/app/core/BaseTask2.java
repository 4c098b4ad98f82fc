package app.core;

/**
 * An event in the battle screen's queue. The screen starts one event per frame: touch, then
 * onTimeout; the next one starts once the current one isActive (done) or isTimeoutAware.
 */
public abstract class BaseTask2 {
    /** When the event last started, in milliseconds; the render-time log reads it. */
    public long lastActivity;

    /** The handler the event runs on; it names the event in the render-time log. */
    public abstract AppHelper getHandler();

    /** True once the event is done and the next may start. */
    public abstract boolean isActive();

    /** Starts the event. */
    public abstract void onTimeout();

    /** True when the next event may start without waiting for this one. */
    public boolean isTimeoutAware() {
        return false;
    }

    public void touch() {
        this.lastActivity = System.currentTimeMillis();
    }
}
