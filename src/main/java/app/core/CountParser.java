package app.core;

/**
 * Numeric adjuster shown with an 'x' count suffix; values above 5 show a fixed
 * label, and the 'x' is stripped from input.
 */
public final class CountParser extends IntValueAdjuster {

    public CountParser(BoundedIntValue bounds) {
        super(bounds);
    }

    @Override
    public boolean commitValue(String input) {
        try {
            // Every 'x' is removed before parsing, so "3x" commits 3. Any other non-digit text
            // makes this return false.
            setValue(Integer.parseInt(input.replaceAll("x", "")));
            return true;
        } catch (NumberFormatException ignored) {
            return false;
        }
    }

    @Override
    public String formatValue(String value) {
        return super.formatValue(value.replaceAll("x", ""));
    }

    @Override
    public String getExtraText() {
        // Values up to 5 show as a count, such as "5x". Larger values show a fixed looked-up text.
        if (this.value <= 5) {
            return ConversionUtils.appendIntAndTextInPlace(new StringBuilder(), this.value, "x");
        }
        return Strings2.get(1394);
    }
}
