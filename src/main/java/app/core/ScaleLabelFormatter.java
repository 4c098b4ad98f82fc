/*
 * Labels each combo entry with the model's value at that index followed by x, such as 2x.
 */
package app.core;

public final class ScaleLabelFormatter extends ComboBox {


    public ScaleLabelFormatter(ObservableList observableList) {
        super(observableList);
    }

    @Override
    public final String formatLabel(int i) {
        return ((ObservableList) this.model).getValue2(i) + "x";
    }
}
