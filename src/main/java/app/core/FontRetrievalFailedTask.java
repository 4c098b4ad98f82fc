package app.core;

/**
 * Tells a font request's callback why no typeface came, on the executor the request named.
 */
public final class FontRetrievalFailedTask implements Runnable {
    public final FileStore request;
    public final Clock2 callback;
    public final int reason;
    public final int kind;

    public FontRetrievalFailedTask(FileStore request, Clock2 callback, int reason, int kind) {
        this.request = request;
        this.callback = callback;
        this.reason = reason;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.onFontRetrievalFailed(reason);
    }
}
