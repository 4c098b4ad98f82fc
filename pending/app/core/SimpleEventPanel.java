package app.core;

public class SimpleEventPanel {
    public SimpleEventPanel() {
    }

    public SimpleEventPanel(Object arg0) {
    }
}
