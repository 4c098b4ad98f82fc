package app.core;

public class ScrollPanel {
    public void setScrollbarPolicy(int arg0) {
    }

    public ArrayBase list;

    public ScrollPanel() {
    }

    public ScrollPanel(SortedList arg0) {
    }

    public void setScrollMode(int arg0) {
    }

    public void setContent(TableWidget2 arg0) {
    }
}
