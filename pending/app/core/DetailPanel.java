package app.core;

public class DetailPanel {
    public Object getFocusTarget() {
        return null;
    }

    public void handleKey(KeyEvent2 arg0) {
    }
}
