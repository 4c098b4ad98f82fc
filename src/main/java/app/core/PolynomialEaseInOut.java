package app.core;

/**
 * x to the power, eased in over the first half and out over the second.
 */
public class PolynomialEaseInOut extends Interpolation {
    public final int power;

    public PolynomialEaseInOut(int power) {
        this.power = power;
    }

    @Override
    public float ease(float x) {
        if (x <= 0.5F) {
            return (float) Math.pow(x * 2.0F, this.power) / 2.0F;
        }
        return (float) Math.pow((x - 1.0F) * 2.0F, this.power) / (this.power % 2 == 0 ? -2.0F : 2.0F) + 1.0F;
    }
}
