package app.core;

public class LocalizedButton {
    public LocalizedButton() {
    }

    public LocalizedButton(int arg0) {
    }
}
