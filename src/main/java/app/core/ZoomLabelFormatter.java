/*
 * Combo box whose labels show the model's value at each zoom index followed by "x".
 */
package app.core;

public final class ZoomLabelFormatter extends ComboBox {
    public ZoomLabelFormatter(ObservableList items) {
        super(items);
    }

    @Override
    public final String formatLabel(int zoomFactor) {
        return ((ObservableList) model).getValue2(zoomFactor) + "x";
    }
}
