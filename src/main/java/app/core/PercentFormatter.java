/*
 * Combo box whose labels show stored fractions as whole percentages.
 */
package app.core;

public final class PercentFormatter extends ComboBox {
    public PercentFormatter(ObservableList items) {
        super(items);
    }

    @Override
    public final String formatLabel(int index) {
        // Each item must be a Float. A value of 0.256 becomes 25.6, which truncates to 25 and is
        // labelled 25%.
        int value = (int) (((Float) ((ObservableList) model).getValue2(index)).floatValue() * 100.0F);
        StringBuilder sb = new StringBuilder();
        return ConversionUtils.appendIntAndTextInPlace(sb, value, "%");
    }
}
