package app.core;

/**
 * Runs on its host's behalf when something it listens to changes; kind 5 tells a value adjuster
 * that its source changed, so it reads bounds and value again.
 */
public class HostCallback implements Runnable {
    public final int kind;
    public final IntValueAdjuster host;

    public HostCallback(int kind, IntValueAdjuster host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void run() {
        host.onFocusChanged();
    }
}
