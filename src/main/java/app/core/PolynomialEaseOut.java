package app.core;

/**
 * The power curve mirrored: fast at the start, slow at the end.
 */
public class PolynomialEaseOut extends PolynomialEaseInOut {
    public PolynomialEaseOut(int power) {
        super(power);
    }

    @Override
    public float ease(float x) {
        return (float) Math.pow(x - 1.0F, this.power) * (this.power % 2 == 0 ? -1.0F : 1.0F) + 1.0F;
    }
}
