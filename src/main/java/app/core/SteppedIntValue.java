package app.core;

/**
 * A bounded whole number that steps by a fixed amount: the amount a ConfirmWidget4 asks for
 * (Bounds, the same name in its code, is the rectangle class).
 */
public class SteppedIntValue extends BoundedIntValue {
    public final int step;

    public SteppedIntValue(int minValue, int maxValue, int step, int value) {
        super(minValue, maxValue, value);
        this.step = step;
    }

    @Override
    public int getStep() {
        return this.step;
    }
}
