/*
 * Defers a single call to host.tryPlace for the stored target and index range, made later through
 * the Runnable interface. Mode 0 passes true as the last argument; every other mode passes false.
 */
package app.core;

public final class DeferredActionRunnable implements Runnable {
    public final PlayerUnit host;
    public final Job2 target;
    public final short startIndex;
    public final short count;
    public final int mode;

    public DeferredActionRunnable(PlayerUnit host, Job2 target,
                                  short startIndex, short count, int mode) {
        this.mode = mode;
        this.host = host;
        this.target = target;
        this.startIndex = startIndex;
        this.count = count;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                host.tryPlace(target, startIndex, count, true);
                break;
            default:
                host.tryPlace(target, startIndex, count, false);
                break;
        }
    }
}
