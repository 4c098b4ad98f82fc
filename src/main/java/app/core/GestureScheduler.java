package app.core;

import java.util.ArrayList;

/**
 * The gesture detectors attached to a UI root (a scroll pane's touch scrolling), in the order
 * attached; the root's touches go through them. A pane adds its detector when it is attached and
 * takes it off when it is detached or its scrolling is stopped.
 */
public final class GestureScheduler {
    public final ArrayList<GestureDetector> detectors = new ArrayList<>();

    /** Adds the detector (once). */
    public void schedule(GestureDetector detector) {
        if (detector != null && !detectors.contains(detector)) {
            detectors.add(detector);
        }
    }

    /** Takes the detector off. */
    public void unschedule(GestureDetector detector) {
        detectors.remove(detector);
    }

}
