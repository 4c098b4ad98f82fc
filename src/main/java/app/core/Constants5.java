package app.core;

/**
 * Constants only. The private constructor prevents instances.
 */
public final class Constants5 {
    public static final int NONE;

    static {
        NONE = 0;
        // Three Vector2 objects are built during class initialisation and are not kept.
        new Vector2();
        new Vector2();
        new Vector2();
    }

    private Constants5() {
    }
}
