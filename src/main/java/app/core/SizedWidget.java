package app.core;

/**
 * A labelled button of a fixed size (a menu's return button); TextButton is the full form.
 */
public class SizedWidget extends Button3 {

    public void layoutSelf() {
    }

    public SizedWidget() {
    }

    /** A button showing text, sized width by height. */
    public SizedWidget(String text, int width, int height) {
        super(text);
        setSize(width, height);
    }

    public SizedWidget(String text) {
        super(text);
    }
}
