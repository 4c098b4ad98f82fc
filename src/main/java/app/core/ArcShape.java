/*
 * Draws a straight segment: drawAt resets the path with t*radius, then lines to (t*radius, 0),
 * since sin 90° is 1 and sin 0° is 0.
 */
package app.core;

public final class ArcShape extends UiBridge {
    @Override
    public final void drawAt(float radius, float t, MotionPath inPath) {
        inPath.reset(t * radius, 180, 90);
        double sin = Math.sin(Math.toRadians(90.0f));
        double scale = t;
        double r = radius;
        inPath.lineTo(
                (float) (sin * scale * r),
                (float) (Math.sin(Math.toRadians(0.0f)) * scale * r)
        );
    }
}
