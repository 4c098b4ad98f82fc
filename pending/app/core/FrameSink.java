package app.core;

public class FrameSink extends Widget {

    public FrameSink() {
    }

    public FrameSink(ItemCategory arg0) {
    }
}
