/*
 * A daemon thread that polls its selector pool about every 5 ms until running is cleared or the
 * thread is interrupted.
 */
package app.core;

/**
 * The network thread: it owns the selector pool that connections register with and polls it while
 * running.
 */
public final class DiscoveryService extends Thread {
    public final SelectorPoller pool;
    /**
     * Volatile so that clearing it from another thread ends the loop at its next check.
     */
    public volatile boolean running;

    public DiscoveryService(Config config) {
        super("network");
        this.pool = new SelectorPoller("network", config);
        this.setDaemon(true);
    }

    public final BufferPool obtainPool() {
        return this.pool;
    }

    @Override
    public final void run() {
        this.running = true;
        try {
            while (this.running) {
                try {
                    this.pool.pollOnce();
                    Thread.sleep(5L);
                } catch (InterruptedException e) {
                    return;
                } catch (Exception e) {
                    BufferPool.LOG.warn("network poll failed", e);
                }
            }
        } finally {
            this.running = false;
        }
    }
}
