package app.core;

/**
 * Posted to the main thread once a controller input was captured for a binding row (mode 1 a
 * button, mode 0 an axis): the row applies the binding it was just given.
 */
public final class BindingTask implements Runnable {
    public final SwipeHandler handler;
    public final int mode;

    public BindingTask(SwipeHandler handler, int mode) {
        this.handler = handler;
        this.mode = mode;
    }

    @Override
    public final void run() {
        SelectionItem item = this.handler.bind;
        item.applyValue(item.pan);
    }
}
