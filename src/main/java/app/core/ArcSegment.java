/*
 * Appends an elliptical arc to a path that is expressed under a given matrix. The arc is bounded
 * by the four final edges and runs from startAngle through sweepAngle degrees.
 */
package app.core;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public final class ArcSegment extends PathShape {
    public static final RectF tempBounds = new RectF();
    public final float bottom;
    public final float left;
    public final float right;
    public float sweepAngle;
    public float startAngle;
    public final float top;

    public ArcSegment(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final void transformPath(Matrix matrix, Path path) {
        Matrix inverse = this.matrix;
        // The arc is added in local space. The path is mapped through the inverse into
        // this.matrix, extended, then mapped back by the same matrix.
        matrix.invert(inverse);
        path.transform(inverse);
        RectF bounds = tempBounds;
        bounds.set(this.left, this.top, this.right, this.bottom);
        path.arcTo(bounds, this.startAngle, this.sweepAngle, false);
        path.transform(matrix);
    }
}
