/*
 * Uses the spring formula over the whole range, without mirroring, so the swings grow toward x =
 * 1.
 */
package app.core;

/**
 * The spring swinging in: it grows toward the end.
 */
public class OscillatingEaseIn extends OscillatingEaseInOut {
    public OscillatingEaseIn(float base, float exponent, int bounces, float scale) {
        super(base, exponent, bounces, scale);
    }

    @Override
    public float ease(float x) {
        // At x = 1 the sine term is sin(±nπ), about 0, so without this cut-off the curve would end
        // near 0 instead of 1.
        if (x >= 0.99F) {
            return 1.0F;
        }
        return (float) Math.pow(this.base, this.exponent * (x - 1.0F)) * (float) Math.sin(x * this.bounces) * this.scale;
    }
}
