package app.core;

import java.util.function.Supplier;

/**
 * The Firebase component FileHandles.getThreadValue looks up: it hands out the app's ThreadValue
 * through thresholdD.
 */
public final class ThreadValueComponent {
    public final Supplier<ThreadValue> thresholdD;

    public ThreadValueComponent(Supplier<ThreadValue> thresholdD) {
        this.thresholdD = thresholdD;
    }
}
