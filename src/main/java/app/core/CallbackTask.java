/*
 * Runnable that forwards to a DayCyclePreview: mode 0 refreshes it, and any other mode rebuilds
 * its preview texture, so one class covers both actions.
 */
package app.core;

public final class CallbackTask implements Runnable {
    public final int mode;
    public final DayCyclePreview target;

    public CallbackTask(DayCyclePreview target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.mode;
        DayCyclePreview v = this.target;
        switch (i) {
            case 0:
                v.refresh();
                break;
            default:
                v.buildPreviewTexture();
                break;
        }
    }
}
