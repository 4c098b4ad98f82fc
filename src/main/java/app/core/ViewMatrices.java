package app.core;

import android.graphics.Matrix;
import android.view.View;

/**
 * View matrix helpers.
 */
public abstract class ViewMatrices {

    /**
     * Transforms the matrix from global coordinates into the view's local coordinates, in place.
     */
    public static void toLocalMatrix(View v, Matrix transformationMatrix) {
        // These View methods exist from API 29 on, so callers must check the level first.
        v.transformMatrixToLocal(transformationMatrix);
    }

    /**
     * Transforms the matrix from the view's local coordinates into global coordinates, in place.
     */
    public static void toGlobalMatrix(View v, Matrix transformationMatrix) {
        v.transformMatrixToGlobal(transformationMatrix);
    }


    /**
     * Sets the view's animation matrix.
     */
    public static void setAnimMatrix(View v, Matrix t) {
        v.setAnimationMatrix(t);
    }

}
