/*
 * A libGDX Matrix4 that also carries a transformState list, a scale and a depth. cpy returns a
 * TransformMatrix with the same values and depth and with the entries of transformState added to a
 * new list.
 */
package app.core;

import com.badlogic.gdx.math.Matrix4;

public final class TransformMatrix extends Matrix4 {
    public ArrayBase transformState;
    public float scale;
    public int depth;

    public TransformMatrix() {
        transformState = new ArrayBase();
        scale = 1.0F;
        idt();
        depth = 0;
    }

    @Override
    public final Matrix4 cpy() {
        int value = depth;
        Matrix4 m = new Matrix4(this);
        TransformMatrix matrix = new TransformMatrix(0);
        ArrayBase base = (matrix.transformState = new ArrayBase());
        // Scale is reset to 1 rather than copied from this matrix.
        matrix.scale = 1.0F;
        matrix.depth = value;
        matrix.set(m.val);
        base.addAll(transformState);
        return matrix;
    }

    // Leaves all fields unset; used by cpy which fills them in itself.
    public TransformMatrix(int i) {}
}
