package app.core;

public class ButtonFocus {
    public ButtonFocus() {
    }

    public ButtonFocus(Button3 arg0) {
    }
}
