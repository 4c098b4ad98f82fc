package app.core;

/**
 * A bounded whole number that steps by a fixed amount: the amount a SteppedAmountDialog asks for
 * (Bounds, the same name in its code, is the rectangle class), and the broker's price column
 * (RangeModel in its code). Its bounds come first, then the value, then the step, as the price
 * column hands them (0, limit, the field's value, step) and the broker's price question (the
 * least price, the offer's price, the offer's price again, the share).
 */
public class SteppedIntValue extends BoundedIntValue {
    public final int step;

    public SteppedIntValue(int minValue, int maxValue, int value, int step) {
        super(minValue, maxValue, value);
        this.step = step;
    }

    @Override
    public int getStep() {
        return this.step;
    }
}
