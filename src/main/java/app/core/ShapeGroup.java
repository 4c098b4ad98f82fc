/*
 * Drawer that groups child drawers under one stored matrix. Drawing forwards the shader, int and
 * canvas to each child in list order. It passes matrix2 in place of the incoming matrix, which is
 * ignored.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.List;

public final class ShapeGroup extends CanvasDrawer {
    public final List children;
    public final Matrix matrix2;

    public ShapeGroup(ArrayList arrayList, Matrix matrix) {
        this.children = arrayList;
        this.matrix2 = matrix;
    }

    @Override
    public final void drawTo(Matrix matrix, ShadowRenderer shader, int i, Canvas canvas) {
        for (CanvasDrawer batch : (List<CanvasDrawer>) this.children) {
            batch.drawTo(this.matrix2, shader, i, canvas);
        }
    }
}
