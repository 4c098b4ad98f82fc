package app.core;

/**
 * x to the power: slow at the start.
 */
public class PolynomialEaseIn extends PolynomialEaseInOut {
    public PolynomialEaseIn(int power) {
        super(power);
    }

    @Override
    public float ease(float x) {
        return (float) Math.pow(x, this.power);
    }
}
