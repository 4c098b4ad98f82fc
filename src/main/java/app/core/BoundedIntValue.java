/*
 * Holds an int with a fixed minimum, an adjustable maximum and a current value, and reports them
 * through ValueAdjustable with a step of 1. The constructor rejects only a maximum below the
 * minimum. setValue stores the new value and then calls runAll, the notification path inherited
 * from ElementBase.
 */
package app.core;

public class BoundedIntValue extends ElementBase implements ValueAdjustable {
    public final int minValue;
    public int maxValue;
    public int value;

    public BoundedIntValue(int minValue, int maxValue, int value) {
        super(0);
        if(maxValue < minValue) {
            throw new IllegalArgumentException("maxValue < minValue");
        } else {
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.value = value;
        }
    }

    /** Runs listener whenever the value changes (setValue); listeners run in the order added. */
    public final void addListener(Runnable listener) {
        postToBackground(listener);
    }

    @Override
    public final int getValue() {
        return this.value;
    }

    @Override
    public int getMax() {
        return this.maxValue;
    }

    @Override
    public int getMin() {
        return this.minValue;
    }

    @Override
    public int getStep() {
        return 1;
    }

    @Override
    public void setValue(int value) {
        // The equality guard means that setting the current value again triggers no runAll. For
        // example, value 5 followed by setValue(5) does nothing, while setValue(6) stores 6 and
        // then notifies.
        if(this.value != value) {
            this.value = value;
            this.runAll();
        }
    }
}
