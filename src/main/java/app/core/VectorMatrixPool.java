/*
 * Pool whose newObject creates a Vector32 when kind is 0 and a libGDX Matrix4 for any other kind.
 */
package app.core;

import com.badlogic.gdx.math.Matrix4;

public final class VectorMatrixPool extends TrackedPool {

    public final int kind;

    public VectorMatrixPool(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object newObject() {
        switch (this.kind) {
            case 0:
                return new Vector32();
            default:
                return new Matrix4();
        }
    }
}
