/*
 * Path step that appends a straight line to (lineX, lineY) in the path's untransformed space: it
 * undoes the given transform, adds the line and then reapplies the transform.
 */
package app.core;

import android.graphics.Matrix;
import android.graphics.Path;

public final class LineToPath extends PathShape {

    public float lineX;
    public float lineY;

    @Override
    public final void transformPath(Matrix transform, Path path) {
        Matrix invTransform = matrix;

        transform.invert(invTransform);
        path.transform(invTransform);
        path.lineTo(lineX, lineY);
        path.transform(transform);
    }
}
