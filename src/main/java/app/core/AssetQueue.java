package app.core;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * A fragment container's view changes that wait on their effects (AssetRequests), one queue per
 * container view: pending ones not yet started and queued ones running. Forcing completion
 * completes them all at once.
 */
public final class AssetQueue {
    /** The queue of each container, kept only while the container lives. */
    public static final WeakHashMap<ViewGroup, AssetQueue> queues = new WeakHashMap<>();

    public final ViewGroup container;
    public final ThemeConfig fragmentManager;
    /** Changes waiting to start. */
    public final ArrayList pending = new ArrayList();
    /** Changes whose effects are running. */
    public final ArrayList queued = new ArrayList();

    public AssetQueue(ViewGroup container, ThemeConfig fragmentManager) {
        this.container = container;
        this.fragmentManager = fragmentManager;
    }

    /** The container's queue, made for fragmentManager the first time it is asked for. */
    public static synchronized AssetQueue getOrCreate(ViewGroup container, ThemeConfig fragmentManager) {
        AssetQueue queue = queues.get(container);
        if (queue == null) {
            queue = new AssetQueue(container, fragmentManager);
            queues.put(container, queue);
        }
        return queue;
    }

    /** Completes every running, then every waiting change now, in order, and empties the queue. */
    public void forceCompleteAll() {
        ArrayList requests;
        synchronized (pending) {
            requests = new ArrayList(queued);
            requests.addAll(pending);
            queued.clear();
            pending.clear();
        }
        for (Object request : requests) {
            ((AssetRequest) request).complete();
        }
    }
}
