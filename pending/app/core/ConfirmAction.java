package app.core;

public class ConfirmAction {
    public ConfirmAction() {
    }

    public ConfirmAction(Object arg0, Object arg1, Object arg2) {
    }
}
