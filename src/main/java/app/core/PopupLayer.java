package app.core;

public class PopupLayer {
    public static PopupLayer instance;

    public void show(ConfirmDialog8 arg0) {
    }

    public void showStyled(String arg0, ConfirmDialog8 arg1) {
    }
}
