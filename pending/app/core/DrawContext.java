package app.core;

import java.util.ArrayList;

/**
 * The UI root the widgets are drawn and updated in.
 */
public class DrawContext {
    public Marker renderState;

    public Marker batch;

    public Object scheduler;

    public void enqueue(ActionRunnable16 arg0) {
    }

    public ArrayList tasks;

    public Marker canvas;

    public Object surface;

    public Cell2 add(DispatchTask10 arg0) {
        return null;
    }

    public void attachPopup(PopupWindowBase arg0) {
    }

    public void attachWidget(Widget arg0) {
    }

    public void attachLayer(Widget arg0) {
    }

    public void addWindow(PopupWindowBase arg0) {
    }

    public void refresh(SpriteLabel arg0, boolean arg1) {
    }
}
