package app.core;

import java.util.List;

/**
 * What a crash report says about the app's execution when it crashed: its threads, the exception,
 * the exit info, the signal and the loaded binaries. Any of them may be null.
 */
public final class ExecutionHolder extends BaseHolder {
    public final List threads;
    public final Object exception;
    public final Object appExitInfo;
    public final Object signal;
    public final List binaries;

    public ExecutionHolder(List threads, Object exception, Object appExitInfo, Object signal, List binaries) {
        this.threads = threads;
        this.exception = exception;
        this.appExitInfo = appExitInfo;
        this.signal = signal;
        this.binaries = binaries;
    }

    @Override
    public final String toString() {
        return "Execution{threads=" + this.threads + ", exception=" + this.exception + ", appExitInfo="
                + this.appExitInfo + ", signal=" + this.signal + ", binaries=" + this.binaries + "}";
    }
}
