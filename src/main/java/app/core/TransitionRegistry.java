package app.core;

import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The scene roots waiting for a transition to start, and, for this thread, the transitions
 * running on each root.
 */
public final class TransitionRegistry {
    public static final ArrayList<ViewGroup> pendingRoots = new ArrayList<>();
    public static final ThreadLocal<WeakReference<ArrayMap2>> runningTransitions = new ThreadLocal<>();

    private TransitionRegistry() {
    }

    /** The root to running-transitions map of this thread, made on first use. */
    public static ArrayMap2 getRunningMap() {
        WeakReference<ArrayMap2> ref = runningTransitions.get();
        ArrayMap2 map = ref != null ? ref.get() : null;
        if (map == null) {
            map = new ArrayMap2();
            runningTransitions.set(new WeakReference<>(map));
        }
        return map;
    }
}
