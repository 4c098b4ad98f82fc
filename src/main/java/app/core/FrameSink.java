package app.core;

public class FrameSink extends Widget {

    /** The frame shown; DispatchTask18 kind 3 sets it, then refreshes the widget. */
    public int frameIndex;

    public FrameSink() {
    }

    public FrameSink(ItemCategory arg0) {
    }
}
