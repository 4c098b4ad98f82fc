/*
 * readFields stores one TimeSpan, and apply later passes it to the session's applyPicker, so
 * readFields must run first.
 */
package app.core;

public final class PickerBinder extends Message2 {
    public TimeSpan picker;
    @Override
    public final void readFields() {
        TimeSpan timeSpan=this.readTimeSpan();
        this.picker = timeSpan;
    }
    @Override
    public final void apply() {
        TimeSpan imeSpan=this.picker;
        GameSession context=this.getSession();
        context.applyPicker(imeSpan);
    }
}
