package app.core;

public class ContentPanel extends Background {

    public void detach(EditorScreen arg0) {
    }
}
