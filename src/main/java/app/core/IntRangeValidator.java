/*
 * A callback that parses an IntEditField's cached text as an int. It resets the field to its
 * initial value when parsing fails and checks the value against min and max. The constructor sets
 * those bounds to the full int range.
 */
package app.core;

public final class IntRangeValidator implements IntCallback {

    public final IntEditField settings;
    public final int min;
    public final int max;

    public IntRangeValidator(IntEditField field3) {
        this.settings = field3;
        this.min = Integer.MIN_VALUE;
        this.max = Integer.MAX_VALUE;
    }

    @Override
    public final void onValue(int index) {
        IntEditField field = this.settings;
        int parsedValue;
        TextEditRenderer targetField = field.model;

        try {
            // Empty text and a lone "-" count as 0 and leave the field text unchanged.
            if (targetField.cachedText.isEmpty() || "-".equals(targetField.cachedText)) {
                parsedValue = 0;
            } else {
                parsedValue = Integer.parseInt(targetField.cachedText);
            }
        } catch (NumberFormatException ignored) {
            // Non-numeric or overflowing text, such as "12a" or "99999999999", makes
            // Integer.parseInt throw, and the field is rewritten with initialValue.
            parsedValue = field.initialValue;
            field.setText("" + parsedValue);
        }

        // The local min is reused to hold whichever bound was crossed, so setText writes that
        // bound.
        int min = this.min;
        if (parsedValue < min) {
            field.setText(Integer.toString(min));
        } else {
            min = this.max;
            if (parsedValue <= min) {
                return;
            } else {
                field.setText(Integer.toString(min));
            }
        }
        field.setText(Integer.toString(min));
    }
}
