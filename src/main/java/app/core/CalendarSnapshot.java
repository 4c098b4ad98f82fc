/*
 * An ActorEvent holding calendar values that prints as its lunarDate; release runs the base
 * release first and then resets lastIndex to −1.
 */
package app.core;

public final class CalendarSnapshot extends ActorEvent {
    public final boolean active =true;
    public float elapsed;
    public InputEventType lunarDate;
    public float ratio;
    public int count;
    public int lastIndex;
    public float rate;
    public float scale;
    @Override
    public final String toString() {
        return lunarDate.toString();
    }
    @Override
    public final void release() {
        super.release();
        this.lastIndex = -1;
    }

}
