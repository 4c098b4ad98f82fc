package app.core;

public class MultiModeHandler {
    public MultiModeHandler() {
    }

    public MultiModeHandler(int arg0) {
    }
}
