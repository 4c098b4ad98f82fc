package app.core;

public class SideSheet {
    public boolean visible;

    public Widget layout;

    public boolean isDocked() {
        return false;
    }

    public void alignWithOffset(Alignment2 arg0, int arg1, int arg2) {
    }

    public Object getOuterHeight() {
        return null;
    }

    public void setPosition(int arg0, int arg1) {
    }
}
