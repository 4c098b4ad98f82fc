/*
 * Animation evaluator that returns in-between values for Rects or path-data arrays.
 */
package app.core;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

/* Mode 0 interpolates Rect values; any other mode interpolates path data arrays. */
public final class RectPathEvaluator implements TypeEvaluator {
    /**
     * Holds the evaluator's last output. In path mode each call overwrites this one array, so an
     * earlier result changes under its holder.
     */
    public Object cachedValue;
    public final int mode;

    public RectPathEvaluator(int i) {
        this.mode = i;
    }

    @Override // android.animation.TypeEvaluator
    public final Object evaluate(float f, Object start, Object end) {
        Object obj = this.cachedValue;
        switch (this.mode) {
            case 0:
                Rect rect = (Rect) start;
                Rect rect2 = (Rect) end;
                // Each edge moves linearly and the int cast truncates toward zero. For left going
                // from 0 to 10 at f = 0.25, the value is 0 + (int) 2.5 = 2.
                int i = rect.left + ((int) ((rect2.left - rect.left) * f));
                int i2 = rect.top + ((int) ((rect2.top - rect.top) * f));
                int i3 = rect.right + ((int) ((rect2.right - rect.right) * f));
                int i4 = rect.bottom + ((int) ((rect2.bottom - rect.bottom) * f));
                Rect rect3 = (Rect) obj;
                // Without a cached Rect each call returns a new one; with one, that Rect is
                // overwritten and returned.
                if (rect3 == null) {
                    return new Rect(i, i2, i3, i4);
                }
                rect3.set(i, i2, i3, i4);
                return (Rect) this.cachedValue;
            default:
                VectorPathData[] vectorPathDataArr = (VectorPathData[]) start;
                VectorPathData[] vectorPathDataArr2 = (VectorPathData[]) end;
                // Start and end must be compatible, or IllegalArgumentException is thrown.
                if (!PathDataUtils.areCompatible(vectorPathDataArr, vectorPathDataArr2)) {
                    throw new IllegalArgumentException("Can't interpolate between two incompatible pathData");
                }
                // The cache is replaced by a deep copy of start only when it does not match start;
                // otherwise it is reused.
                if (!PathDataUtils.areCompatible((VectorPathData[]) this.cachedValue, vectorPathDataArr)) {
                    this.cachedValue = PathDataUtils.deepCopy(vectorPathDataArr);
                }
                for (int i5 = 0; i5 < vectorPathDataArr.length; i5++) {
                    VectorPathData target = ((VectorPathData[]) this.cachedValue)[i5];
                    VectorPathData from = vectorPathDataArr[i5];
                    VectorPathData to = vectorPathDataArr2[i5];
                    // The command type is taken from start.
                    target.type = from.type;
                    for (int j = 0; j < from.params.length; j++) {
                        // Linear blend: with from 2, to 6 and f = 0.5, the result is 0.5·2 + 6·0.5
                        // = 4.
                        target.params[j] = (1.0f - f) * from.params[j] + to.params[j] * f;
                    }
                }
                return (VectorPathData[]) this.cachedValue;
        }
    }
}
