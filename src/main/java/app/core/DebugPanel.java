package app.core;

/**
 * The game loop's input panel: while it is connected and not ready, the loop reads the held keys
 * and moves the player.
 */
public final class DebugPanel {
    public boolean isConnected;

    public boolean ready;

    public boolean isReady() {
        return this.ready;
    }
}
