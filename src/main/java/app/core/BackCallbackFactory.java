/*
 * Builds an Android OnBackInvokedCallback from four callbacks for back-gesture start, progress,
 * invocation and cancellation. Each callback first goes through GameDataKt.checkNotNullParam with
 * its parameter name, and INSTANCE is the shared entry point.
 */
package app.core;

import android.window.OnBackInvokedCallback;

public final class BackCallbackFactory {
    public static final BackCallbackFactory INSTANCE = new BackCallbackFactory();

    public final OnBackInvokedCallback createBackCallback(ValueFunction onBackStarted, ValueFunction onBackProgressed, ValueSource3 onBackInvoked, ValueSource3 onBackCancelled) {
        GameDataKt.checkNotNullParam(onBackStarted, "onBackStarted");
        GameDataKt.checkNotNullParam(onBackProgressed, "onBackProgressed");
        GameDataKt.checkNotNullParam(onBackInvoked, "onBackInvoked");
        GameDataKt.checkNotNullParam(onBackCancelled, "onBackCancelled");
        return new BackAnimationCallback(onBackStarted, onBackProgressed, onBackInvoked, onBackCancelled);
    }
}
