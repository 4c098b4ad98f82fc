package app.core;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * Asks a font provider for the emoji font, on the executor set before loading starts. Reading
 * emoji metadata out of a provider's font is not part of this build, so a load reports failure
 * to its callback.
 */
public final class EmojiFontLoader {
    /** Guards executor. */
    public final Object lock = new Object();
    public Executor executor;
    public final Context context;
    public final String authority;
    public final String packageName;

    public EmojiFontLoader(Context context, String authority, String packageName) {
        this.context = context;
        this.authority = authority;
        this.packageName = packageName;
    }

    public void load(CompatHelpers callback) {
        Executor runOn;
        synchronized (lock) {
            runOn = executor;
        }
        Runnable fail = () -> callback.onError(new RuntimeException("No emoji font from provider " + authority));
        if (runOn != null) {
            runOn.execute(fail);
        } else {
            fail.run();
        }
    }
}
