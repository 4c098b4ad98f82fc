/*
 * Holds shared static references that any class can read or replace; each stays null until some
 * code assigns it.
 */
package app.core;

public class Globals {
    public static GameSession licenseState;

    public static Config6 gameLoop;

    public static Object accountStore;

    /**
     * The body is empty, so calling this has no effect.
     */
    public static void prepareUi() {
    }

    public static Object assetLoader;

    public static Object dataManager;

    public static Object prefs;

    public static MapTimer timer;

    public static BaseEntity2 levelInfo;
}
