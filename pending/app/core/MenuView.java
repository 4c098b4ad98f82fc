package app.core;

/**
 * A menu shown in a popup list: it can be shown, dismissed and asked whether it is showing, and
 * gives its list view.
 */
public interface MenuView {
    void show();

    void dismiss();

    boolean isShowing();

    PopupListView getListView();
}
