package app.core;

/**
 * What the GL thread drives: the game loop is started once the surface exists, takes the
 * surface's size and runs a tick every frame (ScreenInfo calls it, GameActivity holds it).
 */
public interface AppListener {
    void onStart();

    void onTick();

    void resize(int width, int height);
}
