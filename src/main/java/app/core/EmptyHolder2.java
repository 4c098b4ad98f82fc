/*
 * Provides one shared EMPTY instance whose callback is null, created once when the class loads.
 */
package app.core;

public final class EmptyHolder2 {

    public EmojiInitializer callback;
    public static final EmptyHolder2 EMPTY;

    static {
        EmptyHolder2 emptyHolder2 = new EmptyHolder2();
        emptyHolder2.callback = null;
        EMPTY = emptyHolder2;
    }
}
