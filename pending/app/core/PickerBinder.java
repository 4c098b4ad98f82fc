package app.core;

public final class PickerBinder extends Message2 {
    public TimeSpan picker;
    @Override
    public final void initPicker() {
        // Each init replaces the span.
        TimeSpan timeSpan=this.createTimeSpan();
        this.picker = timeSpan;
    }
    @Override
    public final void submitPicker() {
        // Hands over the span from the latest initPicker.
        TimeSpan imeSpan=this.picker;
        MediaSourceReadyEvent context=this.getContext();
        context.config.applyPicker(imeSpan);
    }
}
