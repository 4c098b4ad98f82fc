package app.core;

public class HideableNode extends Widget {

    public void addListener(ModeRunner arg0) {
    }

    public void setChildWidget(String arg0) {
    }

    public void setText2(String arg0) {
    }

    public HideableNode() {
    }

    public HideableNode(String arg0) {
    }
}
