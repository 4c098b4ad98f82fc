package app.core;

/**
 * Told when the emoji data has loaded; by default that runs the callback's own task. Told
 * onFailed instead when the load failed; by default that does nothing.
 */
public abstract class FilterBase implements Runnable {

    public void onInitialized() {
        this.run();
    }

    public void onFailed(Throwable error) {
    }

    @Override
    public void run() {
    }
}
