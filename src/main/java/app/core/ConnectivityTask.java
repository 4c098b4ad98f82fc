package app.core;

import java.util.concurrent.Callable;

/**
 * Work of the use reporter run off the main thread: mode 0 builds the header of daily-use records
 * to send with requests, mode 1 records today's use. This build keeps no use records, so the
 * header is empty and recording does nothing.
 */
public class ConnectivityTask implements Callable {

    public final NetworkStateChecker owner;
    public final int mode;

    public ConnectivityTask(NetworkStateChecker owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public Object call() {
        return mode == 0 ? "" : null;
    }
}
