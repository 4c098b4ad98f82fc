/*
 * Exponential ease-in-out: the first half follows base^(exponent*(2x-1)), the second half mirrors
 * it, and both are rescaled to pass through 0, 0.5 and 1.
 */
package app.core;

public class ExponentialEaseInOut extends Interpolation {
    public final float base;
    public final float exponent;
    public final float offset;
    public final float scale;

    public ExponentialEaseInOut(float base, float exponent) {
        this.base = base;
        this.exponent = exponent;
        // e.g. base 2, exponent 10 gives offset 1/1024, so x=0 yields 0 and x=0.5 yields
        // scale*(1-offset)/2 = 0.5.
        this.offset = (float) Math.pow(base, -exponent);
        this.scale = 1.0F / (1.0F - this.offset);
    }

    @Override
    public float ease(float x) {
        float a = 0.0F;
        float b = 0.0F;
        if (x <= 0.5F) {
            a = 2.0F * x - 1.0F;
            b = this.scale * (((float) Math.pow(base, exponent * a)) - offset);
        } else {
            a = 2.0F * x - 1.0F;
            b = 2.0F - this.scale * (((float) Math.pow(base, -exponent * a)) - offset);
        }
        return b / 2.0F;
    }
}
