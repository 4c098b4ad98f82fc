package app.core;

/**
 * The settings screen's combo box over the interface scales; its list holds the Float values the screen
 * matches against the saved setting.
 */
public class InterfaceScaleBox extends ComboBox {
    public InterfaceScaleBox(ObservableList values) {
        super(values);
    }
}
