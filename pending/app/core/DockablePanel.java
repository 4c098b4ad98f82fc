package app.core;

public class DockablePanel {
    public boolean visible;

    public Widget layout;

    public void alignWithOffset(Alignment2 arg0, int arg1, int arg2) {
    }

    public Object getOuterHeight() {
        return null;
    }
}
