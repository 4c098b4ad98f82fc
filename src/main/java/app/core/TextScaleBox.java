package app.core;

/**
 * The settings screen's combo box over the text scales; its list holds the Float values the screen
 * matches against the saved setting.
 */
public class TextScaleBox extends ComboBox {
    public TextScaleBox(ObservableList values) {
        super(values);
    }
}
