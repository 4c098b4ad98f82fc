package app.core;

/**
 * A settings row's cell around one button, so the button keeps its own size inside the row.
 */
public final class ButtonContainer extends Widget {
    public final Widget button;

    public ButtonContainer(Widget button) {
        this.button = button;
        this.addChild(button);
    }
}
