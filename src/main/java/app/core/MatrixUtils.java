/*
 * accumulateMatrix adds the second float array into the first, entry by entry, through DataHolder
 * views indexed (i, 0), (i, 1) and (i, 2) for i from 0 to 2. Each of these three groups of entries
 * is summed and then normalized as a 3-vector through the shared static TMP_VECTOR, and the method
 * returns the holder's value array. Because the scratch vector is static, calls to this method
 * must not overlap.
 */
package app.core;

import com.badlogic.gdx.math.Matrix4;

public abstract class MatrixUtils {
    public static final Matrix4 TMP_MATRIX = new Matrix4();
    public static final Vector32 TMP_VECTOR = new Vector32();

    public static float[] accumulateMatrix(final float[] first, final float[] second) {
        final DataHolder holder = new DataHolder(first);
        final DataHolder holder2 = new DataHolder(second);
        holder.setValue(0, 0, holder.getValue(0, 0) + holder2.getValue(0, 0));
        holder.setValue(1, 0, holder.getValue(1, 0) + holder2.getValue(1, 0));
        holder.setValue(2, 0, holder.getValue(2, 0) + holder2.getValue(2, 0));
        holder.setValue(0, 1, holder.getValue(0, 1) + holder2.getValue(0, 1));
        holder.setValue(1, 1, holder.getValue(1, 1) + holder2.getValue(1, 1));
        holder.setValue(2, 1, holder.getValue(2, 1) + holder2.getValue(2, 1));
        // The first group is normalized after summing; for example, (1,0,0) plus (0,1,0) gives
        // (1,1,0), which is stored as about (0.707, 0.707, 0).
        final float value = holder.getValue(0, 0);
        final float value2 = holder.getValue(1, 0);
        final float value3 = holder.getValue(2, 0);
        final Vector32 vector = MatrixUtils.TMP_VECTOR;
        vector.set(value, value2, value3);
        vector.normalize();
        holder.setValue(0, 0, vector.x);
        holder.setValue(1, 0, vector.y);
        holder.setValue(2, 0, vector.z);
        vector.set(holder.getValue(0, 1), holder.getValue(1, 1), holder.getValue(2, 1));
        vector.normalize();
        holder.setValue(0, 1, vector.x);
        holder.setValue(1, 1, vector.y);
        holder.setValue(2, 1, vector.z);
        // The third group is summed only after the first two are normalized, but the groups share
        // no entries, so this order does not change the result.
        holder.setValue(0, 2, holder.getValue(0, 2) + holder2.getValue(0, 2));
        holder.setValue(1, 2, holder.getValue(1, 2) + holder2.getValue(1, 2));
        holder.setValue(2, 2, holder.getValue(2, 2) + holder2.getValue(2, 2));
        vector.set(holder.getValue(0, 2), holder.getValue(1, 2), holder.getValue(2, 2));
        vector.normalize();
        holder.setValue(0, 2, vector.x);
        holder.setValue(1, 2, vector.y);
        holder.setValue(2, 2, vector.z);
        return (float[])holder.value;
    }
}
