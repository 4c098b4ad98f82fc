package app.core;

public class IconWidget {
    public Object base;

    public void setOffset(int arg0, int arg1) {
    }

    public Object centered;

    public IconWidget() {
    }

    public IconWidget(int arg0, int arg1, ByteBundle arg2) {
    }
}
