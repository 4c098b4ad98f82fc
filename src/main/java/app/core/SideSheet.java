package app.core;

public class SideSheet {
    public boolean visible;

    public Widget layout;

    public boolean isDocked() {
        return false;
    }

    public void alignWithOffset(Alignment2 arg0, int arg1, int arg2) {
    }

    /** Its height on the HUD's stack; it takes no room until it is given a size. */
    public int getOuterHeight() {
        return 0;
    }

    public void setPosition(int arg0, int arg1) {
    }
}
