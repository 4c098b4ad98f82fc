package app.core;

/**
 * A spring: a sine of the given number of half swings under an exponential envelope (base to the
 * power), swinging in over the first half and out over the second.
 */
public class OscillatingEaseInOut extends Interpolation {
    public final float base;
    public final float exponent;
    public final float scale;
    /** The swings as an angle, signed so that the curve ends at 1. */
    public final float bounces;

    public OscillatingEaseInOut(float base, float exponent, int bounces, float scale) {
        this.base = base;
        this.exponent = exponent;
        this.scale = scale;
        this.bounces = bounces * (float) Math.PI * (bounces % 2 == 0 ? 1 : -1);
    }

    @Override
    public float ease(float x) {
        if (x <= 0.5F) {
            x *= 2.0F;
            return (float) Math.pow(this.base, this.exponent * (x - 1.0F)) * (float) Math.sin(x * this.bounces) * this.scale / 2.0F;
        }
        x = (1.0F - x) * 2.0F;
        return 1.0F - (float) Math.pow(this.base, this.exponent * (x - 1.0F)) * (float) Math.sin(x * this.bounces) * this.scale / 2.0F;
    }
}
