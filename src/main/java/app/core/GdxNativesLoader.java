package app.core;

/**
 * Holds a single flag that stays false until some code sets it.
 */
public final class GdxNativesLoader {

    /**
     * Whether the gdx native library is loaded.
     */
    public static boolean nativesLoaded;

}
