package app.core;

import android.content.Context;

/**
 * Gives one value derived from a provider's: kind 0 the upload scheduler's clock (the provider's
 * clock), kind 1 the app's package name (from the provided context).
 */
public final class SharedSupplier implements Updatable {

    public final ValueProvider source;
    public final int kind;

    public SharedSupplier(ValueProvider source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return source.get();
            default:
                return ((Context) source.get()).getPackageName();
        }
    }
}
