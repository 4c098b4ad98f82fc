package app.core;

public class ScrollArea extends Widget {

    public void setScrollbarPolicy(int arg0) {
    }

    public void setScrollbars(int arg0) {
    }

    public Object overscroll;

    public ScrollArea() {
    }

    public ScrollArea(Widget arg0) {
    }

    public void scrollToChild(EntryWidget arg0) {
    }
}
