package app.core;

/**
 * The settings screen's combo box over the overlay opacities; its list holds the Float values the screen
 * matches against the saved setting.
 */
public class OpacityBox extends ComboBox {
    public OpacityBox(ObservableList values) {
        super(values);
    }
}
