/*
 * An abstract base holding a Matrix for subclasses that transform a Path.
 */
package app.core;

import android.graphics.Matrix;
import android.graphics.Path;

public abstract class PathShape {

    public final Matrix matrix = new Matrix();

    public abstract void transformPath(Matrix m, Path path);
}
