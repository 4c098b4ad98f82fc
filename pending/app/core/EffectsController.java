package app.core;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * A fragment container's visual effects still to run (the enter and exit steps of fragment
 * operations), one controller per container view. Forcing completion runs every queued step at
 * once; this build applies fragment operations without effects, so none is queued.
 */
public final class EffectsController {
    /** The controller of each container, kept only while the container lives. */
    public static final WeakHashMap<ViewGroup, EffectsController> controllers = new WeakHashMap<>();

    public final ViewGroup container;
    public final ThemeConfig fragmentManager;
    public final ArrayList<Runnable> pending = new ArrayList<>();

    public EffectsController(ViewGroup container, ThemeConfig fragmentManager) {
        this.container = container;
        this.fragmentManager = fragmentManager;
    }

    /** The container's controller, made for fragmentManager the first time it is asked for. */
    public static synchronized EffectsController getOrCreate(ViewGroup container, ThemeConfig fragmentManager) {
        EffectsController controller = controllers.get(container);
        if (controller == null) {
            controller = new EffectsController(container, fragmentManager);
            controllers.put(container, controller);
        }
        return controller;
    }

    /** Runs every queued step now, in order. */
    public void forceCompleteAll() {
        ArrayList<Runnable> steps;
        synchronized (pending) {
            steps = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable step : steps) {
            step.run();
        }
    }
}
