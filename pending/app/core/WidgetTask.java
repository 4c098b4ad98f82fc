package app.core;

public class WidgetTask {
    public WidgetTask() {
    }

    public WidgetTask(ConfirmWidget3 arg0, int arg1) {
    }
}
