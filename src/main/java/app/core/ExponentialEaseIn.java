package app.core;

/**
 * base to the power exponent * (x - 1), rescaled to run from 0 to 1: slow at the start.
 */
public class ExponentialEaseIn extends ExponentialEaseInOut {
    public ExponentialEaseIn(float base, float exponent) {
        super(base, exponent);
    }

    @Override
    public float ease(float x) {
        return ((float) Math.pow(this.base, this.exponent * (x - 1.0F)) - this.offset) * this.scale;
    }
}
