/*
 * Runs one of two jobs on its MatchmakingStatsFrame, chosen by the action code. Code 0 closes and
 * clears the host HUD's overlay. Any other code posts the active match's renderer through
 * ServiceRegistry2.soundPool, if a renderer exists.
 */
package app.core;

public final class CleanupRunnable2 implements Runnable {
    public final MatchmakingStatsFrame owner;
    public final int action;

    public CleanupRunnable2(MatchmakingStatsFrame owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        final MainHud hud;
        final BoardRenderer renderer;
        switch (action) {
            case 0:
                hud = owner.host;
                if (hud.overlay != null) {
                    hud.overlay.close();
                    // Clearing the field after close means a later action-0 run finds no overlay
                    // and does nothing.
                    hud.overlay = null;
                }
                return;

            default:
                renderer = owner.activeMatch.renderer;
                if (renderer != null) {
                    ServiceRegistry2.soundPool.post(renderer);
                }
        }
    }
}
