/*
 * Calls the owner's onDrawFrame(null) only if a pending flag is still set when the task runs. Mode
 * 0 checks drawPending, and every other mode checks redrawPending.
 */
package app.core;

public final class DeferredDrawTask implements Runnable {
    public final int mode;
    public final ScreenInfo owner;

    public DeferredDrawTask(ScreenInfo screenInfo, int n) {
        mode = n;
        owner = screenInfo;
    }

    @Override
    public final void run() {
        switch(mode) {
            default: {
                if (owner.redrawPending) {
                    owner.onDrawFrame(null);
                }
                return;
            }
            case 0: {
                if (owner.drawPending) {
                    owner.onDrawFrame(null);
                }
            }
        }
    }
}
