package app.core;

import android.graphics.Path;

/**
 * The path a bounds change moves a corner along: a straight line from start to end.
 */
public final class BuildCompat {
    private BuildCompat() {
    }

    public static Path buildPath(float startX, float startY, float endX, float endY) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        return path;
    }
}
