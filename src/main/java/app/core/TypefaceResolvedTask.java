package app.core;

import android.graphics.Typeface;

/**
 * Hands a font request's typeface to its callback, on the executor the request named.
 */
public final class TypefaceResolvedTask implements Runnable {
    public final FileStore request;
    public final Clock2 callback;
    public final Object typeface;
    public final int kind;

    public TypefaceResolvedTask(FileStore request, Clock2 callback, Object typeface, int kind) {
        this.request = request;
        this.callback = callback;
        this.typeface = typeface;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.onTypefaceResolved((Typeface) typeface);
    }
}
