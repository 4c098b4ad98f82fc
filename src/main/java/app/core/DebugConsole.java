package app.core;

/**
 * The debug console's hold on the game: a battle that comes in while the game runs pauses it
 * through here (BattlePacket). The console is reached as App.host.window.coreHelper; no debug
 * console is made yet, so coreHelper stays null and nothing is paused.
 */
public final class DebugConsole {
    /** The tools' host: its window holds the console. */
    public static final class Host {
        public final Window window = new Window();
    }

    /** The debug window; coreHelper is its console, null while none is open. */
    public static final class Window {
        public DebugConsole coreHelper;
    }

    /** Whether the console holds the game, and whether it lets single steps through meanwhile. */
    public boolean paused;
    public boolean stepping;

    public void setPaused(boolean paused, boolean stepping) {
        this.paused = paused;
        this.stepping = stepping;
    }
}
