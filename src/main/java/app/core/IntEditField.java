/*
 * An edit field styled "editfield" that starts with the text 0 and checks its input with an
 * IntRangeValidator callback.
 */
package app.core;

public final class IntEditField extends EditField {
    public final int initialValue;

    public IntEditField() {
        super(null);
        this.setStyle("editfield");
        this.setValue(Integer.toString(0));
        this.initialValue = MathUtils.clampInt(0, Integer.MIN_VALUE, Integer.MAX_VALUE);
        this.addCallback(new IntRangeValidator(this));
    }
}
