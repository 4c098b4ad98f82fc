package app.core;

/**
 * The settings screen's combo box over the render scale steps; its list holds the Float values the screen
 * matches against the saved setting.
 */
public class RenderScaleBox extends ComboBox {
    public RenderScaleBox(ObservableList values) {
        super(values);
    }
}
