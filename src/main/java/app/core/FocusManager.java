package app.core;

public class FocusManager {
    /** Gives the widget the focus (the colour dialog's button or the customizer's control its keys reach), as requestFocus does. */
    public static void requestFocus(Widget arg0) {
        DialogRegistry.setFocus(arg0);
    }
}
