package app.core;

/**
 * Told when the emoji data has loaded; by default that runs the callback's own task.
 */
public abstract class FilterBase implements Runnable {

    public void onInitialized() {
        this.run();
    }

    @Override
    public void run() {
    }
}
