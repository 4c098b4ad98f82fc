package app.core;

/**
 * The screen's fade to black between maps: the game loop resets it every frame the player stands
 * on a loaded map, so a fade left from a map change ends.
 */
public final class FadeOutTask {
    /** How far the fade has gone, 0 none to 1 black. */
    public static float progress;

    private FadeOutTask() {
    }

    public static void reset() {
        progress = 0.0F;
    }
}
