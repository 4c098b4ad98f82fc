/*
 * Turns typed text into its rounded square root before storing it, and shows the value followed by
 * an x.
 */
package app.core;

public final class SquareSizeInput extends IntValueAdjuster {
    public SquareSizeInput(BoundedIntValue input) {
        super(input);
    }

    @Override
    public final boolean commitValue(String input) {
        try {
            input = input.replaceAll("x", "");
            int parseInt = Integer.parseInt(input);
            // For "50x", stripping the x leaves 50, whose root 7.07 rounds to 7. Text that does
            // not parse returns false and leaves the value unchanged.
            double sqrt = Math.sqrt(parseInt);
            long test = Math.round(sqrt);
            setValue((int) test);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public final String getExtraText() {
        return ConversionUtils.appendIntAndTextInPlace(new StringBuilder(), value, "x");
    }

    @Override
    public final String formatValue(String in) {
        return super.formatValue(in.replaceAll("x", ""));
    }

}
