package app.core;

/**
 * The exponential curve mirrored: fast at the start, slow at the end.
 */
public class ExponentialEaseOut extends ExponentialEaseInOut {
    public ExponentialEaseOut(float base, float exponent) {
        super(base, exponent);
    }

    @Override
    public float ease(float x) {
        return 1.0F - ((float) Math.pow(this.base, -this.exponent * x) - this.offset) * this.scale;
    }
}
