package app.core;

/**
 * A task the game loop runs on its own thread, chosen by kind: TaskRunnable8 posts kind 18 some
 * 45 seconds after the game server accepted the login, and the game state loader posts the same
 * kind once the server's settings are applied. Nothing in the code shows what kind 18 does, so it
 * does nothing.
 */
public final class LoopTask implements Runnable {
    public final int kind;
    public final Config6 loop;

    public LoopTask(int kind, Config6 loop) {
        this.kind = kind;
        this.loop = loop;
    }

    @Override
    public void run() {
    }
}
