package app.core;

public class ConfirmButtonHandler {
    public ConfirmButtonHandler() {
    }

    public ConfirmButtonHandler(ConfirmDialog10 arg0, int arg1) {
    }
}
