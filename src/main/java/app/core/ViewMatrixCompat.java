/*
 * Passes a view and matrix to ViewMatrices.toLocalMatrix or toGlobalMatrix. The first
 * NoSuchMethodError clears the matching static flag, so later calls on every instance skip that
 * method and leave the matrix unchanged.
 */
package app.core;

import android.graphics.Matrix;
import android.view.View;

public class ViewMatrixCompat extends ViewUtilsBase {
    public static boolean transformSupported = true;
    public static boolean matrixSupported = true;

    public void applyTransform(View view, Matrix matrix) {
        if (transformSupported) {
            try {
                ViewMatrices.toLocalMatrix(view, matrix);
            } catch (NoSuchMethodError e) {
                transformSupported = false;
            }
        }
    }

    public void applyMatrix(View view, Matrix matrix) {
        if (matrixSupported) {
            try {
                ViewMatrices.toGlobalMatrix(view, matrix);
            } catch (NoSuchMethodError e) {
                matrixSupported = false;
            }
        }
    }
}
