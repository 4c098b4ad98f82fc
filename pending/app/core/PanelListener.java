package app.core;

public class PanelListener {
    public PanelListener() {
    }

    public PanelListener(AvatarItemPanel arg0, int arg1) {
    }
}
