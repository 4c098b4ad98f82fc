package app.core;

public class MinimizedDialog extends Widget {
    public void setFrameType(int arg0) {
    }

    public Widget contentPanel;

    public Object autoHide;

    public boolean isDocked() {
        return false;
    }

    public MinimizedDialog() {
    }

    public MinimizedDialog(String arg0, boolean arg1) {
    }
}
