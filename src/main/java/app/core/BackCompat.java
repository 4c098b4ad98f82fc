/*
 * Wraps a few Android platform calls as static helpers: registering back-invoked callbacks at
 * default or overlay priority, building an IndexOutOfBoundsException from an index, and reading a
 * Messenger extra from an Intent. The class holds no state.
 */
package app.core;

public abstract class BackCompat
{
    public static void registerCallback(
            final android.window.OnBackInvokedDispatcher dispatcher,
            final android.window.OnBackInvokedCallback callback
    )
    {
        dispatcher.registerOnBackInvokedCallback(
                android.window.OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                callback
        );
    }

    public static IndexOutOfBoundsException indexOutOfBounds(
            final int index
    )
    {
        return new IndexOutOfBoundsException(index);
    }

    public static Object getClientMessenger(
            final android.content.Intent intent
    )
    {
        // Uses the typed getParcelableExtra, which yields null when the extra is absent or is not
        // a Messenger.
        return intent
                .getParcelableExtra(
                        "ClientCallbackMessenger",
                        android.os.Messenger.class
                );
    }

    public static void registerDefaultCallback(
            final android.window.OnBackInvokedDispatcher dispatcher,
            final BackCallback callback
    )
    {
        // Overlay priority outranks PRIORITY_DEFAULT, so this callback is dispatched before
        // default-priority ones.
        dispatcher
                .registerOnBackInvokedCallback(
                        android.window.OnBackInvokedDispatcher
                                .PRIORITY_OVERLAY,
                        callback
                );
    }
}
