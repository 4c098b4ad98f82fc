package app.core;

/**
 * The bounded whole number a NumberField edits; its value listeners run on every change.
 */
public class NumberRange extends BoundedIntValue {
    public NumberRange(int minValue, int maxValue, int value) {
        super(minValue, maxValue, value);
    }

    /** Adds a listener that runs whenever the value changes. */
    public void setValueListener(Runnable listener) {
        postToBackground(listener);
    }
}
