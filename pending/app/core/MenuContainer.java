package app.core;

import android.graphics.Canvas;

/** A widget that holds a menu's items; owner is the menu it opens under. */
public class MenuContainer extends Widget {
    public MenuContainer owner;

    /** How many items the container holds. */
    public int childCount() {
        return children.size();
    }

    public void clearWidgets() {
    }

    public boolean attachToParent() {
        return false;
    }

    public void addChild(Widget arg0) {
    }

    public int getAreaWidth() {
        return 0;
    }

    public int getMinX() {
        return 0;
    }

    public int getAreaHeight() {
        return 0;
    }

    public int getMinY() {
        return 0;
    }

    public boolean dismissOnOutside;

    public MenuContainer() {
    }

    public MenuContainer(Widget arg0) {
    }

    public Widget resolveTop() {
        return null;
    }

    public void attachState(Canvas canvas) {
    }

    public Widget findTarget(KeyEvent2 sp) {
        return null;
    }

    public void dismissPopup() {
    }

    public void layoutSlot() {
    }

    public String getWidgetType() {
        return null;
    }

    public boolean handleEvent(KeyEvent2 e) {
        return false;
    }

    public Object canvas;
}
