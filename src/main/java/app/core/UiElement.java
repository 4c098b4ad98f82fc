package app.core;

public class UiElement extends Widget {

    public void setPadding(int arg0, int arg1, int arg2, int arg3) {
    }

    public void setupLayout() {
    }

    /** The layout step runs setupLayout, the element's layout under its own name. */
    @Override
    public void layout() {
        setupLayout();
    }

    public Object scrollOffset;

    public Object w;

    public Object h;
}
