package app.core;

import android.graphics.Canvas;

public class MenuContainer {
    public int owner;

    public boolean childCount() {
        return false;
    }

    public void clearWidgets() {
    }

    public int parent;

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

    public Object getMinY() {
        return null;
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
