package app.core;

/**
 * The left button of the held-item preview EngineConfig opens for items 1050 to 1065 (kind 0).
 * The code shows nothing of the button but where it is attached, so it takes the preview down.
 */
public final class RetryAction implements Runnable {
    public final PreviewWindow preview;
    public final ItemEntry entry;
    public final int kind;

    public RetryAction(PreviewWindow preview, ItemEntry entry, int kind) {
        this.preview = preview;
        this.entry = entry;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.preview.remove();
    }
}
