package app.core;

public class Popup {
    public Object onClose;

    public void dismiss() {
    }

    public Object state;
}
