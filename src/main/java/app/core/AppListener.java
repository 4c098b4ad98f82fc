package app.core;

/**
 * What the GL thread drives: the game loop is built and started once the surface exists, takes the
 * surface's size and runs a tick every frame (ScreenInfo calls it, GameActivity holds it).
 */
public interface AppListener {
    /** Builds the game, once, before the loop is started. */
    void create();

    void onStart();

    void onTick();

    void resize(int width, int height);
}
