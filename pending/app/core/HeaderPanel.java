package app.core;

public class HeaderPanel extends Widget {
    public Object frame;

    public void setOffset(int arg0, int arg1) {
    }
}
