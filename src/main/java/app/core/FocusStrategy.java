/*
 * Every method is static and shares no state. isCandidate filters rects by direction, beamBeats
 * settles between two of them, and the two axis distances feed the weighting. Every method that
 * takes a direction throws IllegalArgumentException for any value other than the four, and
 * beamBeats does so through beamsOverlap.
 */
package app.core;

import android.graphics.Rect;
import android.view.View;

/**
 * How keyboard focus moves between virtual views by direction (View.FOCUS_LEFT, UP, RIGHT,
 * DOWN): which rects lie that way from the source, and which of two lies better. Distances are
 * weighed by the caller as 13 * major^2 + minor^2.
 */
public final class FocusStrategy {

    /**
     * Only static methods are used, so no instance is made.
     */
    private FocusStrategy() {
    }

    /** Whether dest lies in the direction from source. */
    public static boolean isCandidate(int direction, Rect source, Rect dest) {
        switch (direction) {
            case View.FOCUS_LEFT:
                // With source left 100 and right 200, a dest from 50 to 150 passes (200 > 150 and
                // 100 > 50), so overlapping is allowed. A dest with left 100 fails because it
                // reaches no further left than the source.
                return (source.right > dest.right || source.left >= dest.right) && source.left > dest.left;
            case View.FOCUS_UP:
                return (source.bottom > dest.bottom || source.top >= dest.bottom) && source.top > dest.top;
            case View.FOCUS_RIGHT:
                return (source.left < dest.left || source.right <= dest.left) && source.right < dest.right;
            case View.FOCUS_DOWN:
                return (source.top < dest.top || source.bottom <= dest.top) && source.bottom < dest.bottom;
            default:
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
    }

    /**
     * Whether rect1 beats rect2 because it overlaps the source's beam (the source extended in the
     * direction) and rect2 does not, unless rect2 is much nearer along the direction.
     */
    public static boolean beamBeats(int direction, Rect source, Rect rect1, Rect rect2) {
        boolean rect1InBeam = beamsOverlap(direction, source, rect1);
        boolean rect2InBeam = beamsOverlap(direction, source, rect2);
        // Only the case where rect1 overlaps the beam and rect2 does not goes on; every other mix
        // returns false.
        if (rect2InBeam || !rect1InBeam) {
            return false;
        }
        // A rect2 that is not wholly past the source's edge cannot outrank a rect in the beam.
        if (!isToDirectionOf(direction, source, rect2)) {
            return true;
        }
        // For sideways moves the rect in the beam always wins, however near rect2 is.
        if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) {
            return true;
        }
        // For FOCUS_UP with source top 500, rect1 bottom 300 gives 200, and rect2 spanning 400 to
        // 460 gives a far-edge distance of 100. Since 200 < 100 is false, rect1 does not beat the
        // nearer rect2.
        return majorAxisDistance(direction, source, rect1) < majorAxisDistanceToFarEdge(direction, source, rect2);
    }

    private static boolean beamsOverlap(int direction, Rect source, Rect rect) {
        switch (direction) {
            case View.FOCUS_LEFT:
            case View.FOCUS_RIGHT:
                return rect.bottom >= source.top && rect.top <= source.bottom;
            case View.FOCUS_UP:
            case View.FOCUS_DOWN:
                return rect.right >= source.left && rect.left <= source.right;
            default:
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
    }

    private static boolean isToDirectionOf(int direction, Rect source, Rect dest) {
        switch (direction) {
            case View.FOCUS_LEFT:
                return source.left >= dest.right;
            case View.FOCUS_UP:
                return source.top >= dest.bottom;
            case View.FOCUS_RIGHT:
                return source.right <= dest.left;
            case View.FOCUS_DOWN:
                return source.bottom <= dest.top;
            default:
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
    }

    /** The gap between source's edge and dest's near edge along the direction, at least 0. */
    public static int majorAxisDistance(int direction, Rect source, Rect dest) {
        switch (direction) {
            case View.FOCUS_LEFT:
                // Overlapping rects give 0 rather than a negative gap.
                return Math.max(0, source.left - dest.right);
            case View.FOCUS_UP:
                return Math.max(0, source.top - dest.bottom);
            case View.FOCUS_RIGHT:
                return Math.max(0, dest.left - source.right);
            case View.FOCUS_DOWN:
                return Math.max(0, dest.top - source.bottom);
            default:
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
    }

    private static int majorAxisDistanceToFarEdge(int direction, Rect source, Rect dest) {
        switch (direction) {
            case View.FOCUS_LEFT:
                // The floor of 1 keeps a beam rect with a gap of 0 winning in beamBeats, since 0 <
                // 1 even when rect2's far edge meets the source's edge.
                return Math.max(1, source.left - dest.left);
            case View.FOCUS_UP:
                return Math.max(1, source.top - dest.top);
            case View.FOCUS_RIGHT:
                return Math.max(1, dest.right - source.right);
            case View.FOCUS_DOWN:
                return Math.max(1, dest.bottom - source.bottom);
            default:
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
    }

    /** How far the centres are apart across the direction. */
    public static int minorAxisDistance(int direction, Rect source, Rect dest) {
        switch (direction) {
            case View.FOCUS_LEFT:
            case View.FOCUS_RIGHT:
                // height() / 2 is integer division, so the centre of an odd height rounds toward
                // the top: top 10 and height 5 give 12.
                return Math.abs((source.top + source.height() / 2) - (dest.top + dest.height() / 2));
            case View.FOCUS_UP:
            case View.FOCUS_DOWN:
                return Math.abs((source.left + source.width() / 2) - (dest.left + dest.width() / 2));
            default:
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
    }
}
