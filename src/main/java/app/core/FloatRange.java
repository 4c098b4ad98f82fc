package app.core;

/**
 * A float value with bounds for a number field (NumericValueField): setAmount stores the value as
 * given and tells the listeners only on a change.
 */
public final class FloatRange extends LabeledValue {
    public final float minimum;
    public final float maximum;
    public float amount;

    public FloatRange(float minimum, float maximum, float amount) {
        this.minimum = minimum;
        this.maximum = maximum;
        this.amount = amount;
    }

    @Override
    public void setAmount(float amount) {
        if (this.amount != amount) {
            this.amount = amount;
            this.runAll();
        }
    }

    @Override
    public float getAmount() {
        return this.amount;
    }

    @Override
    public float getMinimum() {
        return this.minimum;
    }

    @Override
    public float getMaximum() {
        return this.maximum;
    }
}
