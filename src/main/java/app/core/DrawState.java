package app.core;

/**
 * The GL profiler's per-pass counters (AppState.callbackRegistry's handler): reset before the
 * map's overlay pass, so the counts it shows are those of that pass.
 */
public final class DrawState {
    /** Zeroes the profiler's counters; without a profiler there is nothing to reset. */
    public static void reset() {
        ResourceBinder2 profiler = AppState.callbackRegistry;
        if (profiler == null || !profiler.applied) {
            return;
        }
        GLStateCounters counters = profiler.handler;
        counters.calls = 0;
        counters.drawCalls = 0;
        counters.shaderSwitches = 0;
        counters.textureBindings = 0;
        counters.vertexCount.count = 0;
        counters.vertexCount.total = 0.0F;
    }
}
