package app.core;

import android.graphics.Canvas;
import android.graphics.Matrix;

// Draws onto a Canvas using a matrix
public abstract class CanvasDrawer {
    /**
     * One static instance is shared by all drawers, unlike the per-object matrix.
     */
    public static final Matrix identityMatrix = new Matrix();
    public final Matrix matrix = new Matrix();

    public abstract void drawTo(Matrix matrix2, ShadowRenderer shadowSpec, int flags, Canvas canvas);
}
