package app.core;

public class ButtonStateRunnable {
    public void fire() {
    }

    public ButtonStateRunnable() {
    }

    public ButtonStateRunnable(int arg0, Button3 arg1) {
    }
}
