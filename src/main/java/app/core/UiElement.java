package app.core;

public class UiElement extends Widget {

    public void setPadding(int arg0, int arg1, int arg2, int arg3) {
    }

    public void setupLayout() {
    }

    public Object scrollOffset;

    public Object w;

    public Object h;
}
