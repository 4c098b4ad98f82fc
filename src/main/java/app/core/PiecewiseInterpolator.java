/*
 * Interpolator over evenly spaced key values; t at or past either end returns exactly 0 or 1.
 */
package app.core;

import android.view.animation.Interpolator;

public abstract class PiecewiseInterpolator implements Interpolator {
    public final float[] keyValues;
    public final float step;

    public PiecewiseInterpolator(float[] values) {
        this.keyValues = values;
        this.step = 1.0F / (float) (values.length - 1);
    }

    @Override
    public final float getInterpolation(float t) {
        if (t >= 1.0F) {
            return 1.0F;
        }
        if (t <= 0.0F) {
            return 0.0F;
        }
        float[] values = this.keyValues;
        // With five keys, step is 0.25; t = 0.6 gives seg 2, segStart 0.5 and fraction 0.4. The
        // min keeps seg at most length - 2.
        int seg = Math.min((int) ((float) (values.length - 1) * t), values.length - 2);
        float segStart = (float) seg * this.step;
        float segLength = this.step;
        return ConversionUtils.scaleAndOffset(values[seg + 1], values[seg], (t - segStart) / segLength, values[seg]);
    }
}
