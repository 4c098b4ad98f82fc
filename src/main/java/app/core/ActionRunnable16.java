/*
 * Runnable that makes the target panel visible when mode is 0, and calls release on it for any
 * other mode value.
 */
package app.core;

public final class ActionRunnable16 implements Runnable {
    public final AbstractPanel target;
    public final int mode;

    @Override
    public final void run() {
        switch(mode) {
            case 0:
                target.setVisible(true);
                return;
            default:
                target.release();
        }
    }

    public ActionRunnable16(AbstractPanel target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}
