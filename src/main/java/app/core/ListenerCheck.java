package app.core;

/**
 * Checks a queued activity-result listener before it is handed the result.
 */
public final class ListenerCheck {

    public static void verify(Object listener) {
        if (listener == null) {
            throw new NullPointerException("listener");
        }
    }
}
