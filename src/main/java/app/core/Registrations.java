package app.core;

/**
 * Ends lifecycle registrations kept for removed callbacks.
 */
public final class Registrations {

    /** A null registration (none was kept) is ignored. */
    public static void release(Object registration) {
        if (registration instanceof Disposable2) {
            ((Disposable2) registration).dispose();
        }
    }
}
