/*
 * Static holder of preallocated scratch objects, all created once at class load: four vectors,
 * eight InputState rectangles, one matrix and two VectorMatrixPool instances. Each of these is a
 * single shared mutable object. A value placed in one holds only until the next user writes to it.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;

public class Pools {

    public static final Vector32 tmpVector1;
    public static final Vector32 tmpVector2;
    public static final Vector32 tmpVector3;
    public static final Vector32 tmpVector4;

    public static final InputState tmpRect1;
    public static final InputState tmpRect2;
    public static final InputState tmpRect3;
    public static final InputState tmpRect4;
    public static final InputState tmpRect5;
    public static final InputState tmpRect6;
    public static final InputState tmpRect7;
    public static final InputState tmpRect8;

    public static final Matrix4 tmpMatrix;

    public static final VectorMatrixPool vectorPool;
    public static final VectorMatrixPool altPool;

    static {
        // These Colors, the extra vectors and one InputState are constructed and discarded. Their
        // constructors run, but no reference to them is kept.
        new Color();
        new Color();
        new Color();
        new Color();
        new Color();
        new Vector32();
        tmpVector1 = new Vector32();
        tmpVector2 = new Vector32();
        tmpVector3 = new Vector32();
        tmpVector4 = new Vector32();
        new Vector32();
        new Vector32();
        new Vector32();
        new InputState();
        tmpRect1 = new InputState();
        tmpRect2 = new InputState();
        tmpRect3 = new InputState();
        tmpRect4 = new InputState();
        tmpRect5 = new InputState();
        tmpRect6 = new InputState();
        tmpRect7 = new InputState();
        tmpRect8 = new InputState();
        tmpMatrix = new Matrix4();
        // The two pools differ only in the argument passed to VectorMatrixPool.
        vectorPool = new VectorMatrixPool(0);
        altPool = new VectorMatrixPool(1);
    }

    /**
     * Casts whatever vectorPool.obtain returns to Vector32, so that pool must hand out Vector32
     * instances or the cast throws ClassCastException.
     */
    public static Vector32 obtainVector() {
        return (Vector32) vectorPool.obtain();
    }
}
