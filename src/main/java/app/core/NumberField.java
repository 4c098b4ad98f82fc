package app.core;

/**
 * A value adjuster for a whole number (money in a mail, a quantity): the field shows its range's
 * value, with an optional text in front.
 */
public class NumberField extends IntValueAdjuster {
    public NumberField(ValueAdjustable range) {
        super(range);
    }

    /** The text shown in front of the number ("$"). */
    public void setPrefix(String prefix) {
        setText(prefix);
    }
}
