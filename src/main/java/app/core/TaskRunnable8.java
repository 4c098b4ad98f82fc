/*
 * Runs one of three actions chosen by mode. 0 posts a TaskRunnable3 built from 18 and the game
 * loop to the sound pool, 1 calls notifyWriter on the owner's connection, and any other value
 * calls it on the owner's account.
 */
package app.core;

public final class TaskRunnable8 implements Runnable {
    public final GameSession owner;
    public final int mode;

    public TaskRunnable8(GameSession owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                Config6 gameLoop = AppState.gameLoop;
                ServiceRegistry2.soundPool.post(new TaskRunnable3(18, gameLoop));
                break;
            case 1:
                owner.connection.notifyWriter();
                break;
            default:
                owner.account.notifyWriter();
        }
    }
}
