/*
 * Runnable base with two entry points: safeExecute runs doWork and run runs apply. Both catch any
 * Throwable and log it as a warning with toString instead of rethrowing.
 */
package app.core;


public abstract class SafeRunnable extends RecordReader2 implements Cloneable {

    public static final Logger2 LOG = LoggerFactory.getLogger(SafeRunnable.class);

    public void doWork() {
    }

    public void safeExecute() {
        try {
            this.doWork();
        } catch (Throwable t) {
            LOG.warn(this.toString(), t);
        }
    }

    @Override
    public final void run() {
        try {
            this.apply();
        } catch (Throwable t) {
            LOG.warn(this.toString(), t);
        }
    }

}
