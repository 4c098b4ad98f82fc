/*
 * Builds a motion path in two forms at once. segments holds the line shapes that draw transforms
 * into an android Path. tweens holds, in order, a drawer for each line and for each turn arc in
 * front of it. The constructor calls reset with start 0, heading 270 and offset 0, and lineTo
 * depends on lastX, lastY and heading carrying over from the previous call.
 */
package app.core;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

/**
 * Path built from line segments. Tracks the current end point and heading and
 * records an arc wherever the heading turns by at most 180 degrees.
 */
public final class MotionPath {

    public float length;
    public float startX;
    public float lastX;
    public float lastY;
    public float heading;
    public float endHeading;
    public final java.util.ArrayList segments;
    public final java.util.ArrayList tweens;

    public MotionPath() {
        segments = new java.util.ArrayList();
        tweens = new java.util.ArrayList();
        reset(0.0F, 270.0F, 0.0F);
    }

    public final void draw(Matrix matrix, Path path) {
        java.util.ArrayList arraylist = segments;
        for(int i = 0; i < arraylist.size(); i++) {
            ((PathShape) arraylist.get(i)).transformPath(matrix, path);
        }

    }

    /**
     * lastX starts at 0 and lastY at start. endHeading wraps modulo 360; for example, 270 + 180
     * gives 90.
     */
    public final void reset(float start, float startHeading, float headingOffset) {
        length = 0.0F;
        startX = start;
        lastX = 0.0F;
        lastY = start;
        heading = startHeading;
        endHeading = (startHeading + headingOffset) % 360F;
        segments.clear();
        tweens.clear();
    }

    public final void turnTo(float target) {
        if (heading == target) {
            return;
        }
        // Example: from heading 270 to target 0, the sweep is (0 - 270 + 360) % 360 = 90, so a
        // 90-degree arc is recorded. From 0 to 270 the sweep is 270, so no arc is recorded and
        // heading is left unchanged.
        float sweep = (target - heading + 360F) % 360F;
        if (sweep > 180.0F) {
            return;
        }
        // The arc's bounds collapse to the current end point.
        ArcSegment arcshape = new ArcSegment(lastX, lastY, lastX, lastY);
        arcshape.startAngle = heading;
        arcshape.sweepAngle = sweep;
        tweens.add(new GradientArcDrawer(arcshape));
        heading = target;
    }

    public final void lineTo(float x, float y) {
        LineToPath lineshape = new LineToPath();
        lineshape.lineX = x;
        lineshape.lineY = y;
        segments.add(lineshape);
        LinearGradientDrawer linearpathtween = new LinearGradientDrawer(lineshape, lastX, lastY);
        // The new heading is the line's angle plus 270, with no wrap. turnTo runs first so the arc
        // drawer precedes the line drawer in tweens, and heading is assigned again afterwards
        // because turnTo skips the update when the sweep is over 180.
        float turnHeading = linearpathtween.getAngle() + 270.0F;
        float newHeading = linearpathtween.getAngle() + 270.0F;
        turnTo(turnHeading);
        tweens.add(linearpathtween);
        heading = newHeading;
        // The end point moves only after the drawer has been built from the previous point.
        lastX = x;
        lastY = y;
    }
}
