package app.core;

public final class GridSizeInput extends IntValueAdjuster {

    public GridSizeInput(BoundedIntValue rangeInteger) {
        super(rangeInteger);
    }

    @Override
    public final boolean commitValue(String string) {
        try {
            // Input is a pixel count with any "x" removed; the stored value is its rounded base-2
            // logarithm. For example, "16x" gives 16 and stores 4. Non-numeric text returns false and
            // leaves the value unchanged.
            setValue((int) Math.round(Math.log(Integer.parseInt(string.replaceAll("x", ""))) / Math.log(2)));
            return true;
        } catch (NumberFormatException nfe) {
            return false;
        }
    }

    @Override
    public final String getExtraText() {
        if (value < 1) {
            return Strings2.get(1265);
        }

        // The shown size is 2 to the power of value. For example, value 3 shows "8x".
        int dim = (int) (Math.pow(2, (double) value));
        return ConversionUtils.appendIntAndTextInPlace(new StringBuilder(), dim, "x");
    }

    @Override
    public final String formatValue(String input) {
        return super.formatValue(input.replaceAll("x", ""));
    }

}
