package app.core;

public class ScreenPanel {
    public void showDialog(ConfirmDialog8 arg0) {
    }

    public String getTitle() {
        return null;
    }

    public void onLayout() {
    }

    public void refreshLayout() {
    }

    public void attach(ViewBase2 arg0) {
    }
}
