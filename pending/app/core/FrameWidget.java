package app.core;

public class FrameWidget extends Widget {
}
