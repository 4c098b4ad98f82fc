package app.core;

public class SelectionList {
    public Object getSelected() {
        return null;
    }
}
