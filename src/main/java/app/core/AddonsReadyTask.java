package app.core;

/**
 * The last startup job: it runs after every loading step queued before it and, for kind 0, tells
 * the loader that the addons and startup steps are in, which the login screen waits for.
 */
public final class AddonsReadyTask implements Runnable {
    public final int kind;

    public final ControllerSettings loader;

    public AddonsReadyTask(int kind, ControllerSettings loader) {
        this.kind = kind;
        this.loader = loader;
    }

    @Override
    public final void run() {
        if (this.kind == 0) {
            this.loader.addonsReady = true;
        }
    }
}
