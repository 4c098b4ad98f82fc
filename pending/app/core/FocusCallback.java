package app.core;

public class FocusCallback {
    public FocusCallback() {
    }

    public FocusCallback(int arg0) {
    }
}
