package app.core;

import java.util.ArrayList;

/**
 * The UI root the widgets are drawn and updated in; its windows and popups are its children.
 */
public class DrawContext extends Widget {
    /** The GUI's batch and clip state (a CanvasState, set by Config6 at each resize), which the widgets draw with. */
    public Marker renderState;

    /** The root's clock in milliseconds, advanced each frame; widget timers count from it. */
    public long time;

    public Marker batch;

    /** The root's gesture detectors. */
    public final GestureScheduler scheduler = new GestureScheduler();

    /** Runs a panel's step (show, then release) on the next frame, through the activity's queue. */
    public void enqueue(ActionRunnable16 task) {
        ServiceRegistry2.soundPool.post(task);
    }

    /** Runs the task on the next frame, through the activity's queue. */
    public void post(Runnable task) {
        ServiceRegistry2.soundPool.post(task);
    }

    public ArrayList tasks;

    public Cell2 add(DispatchTask10 arg0) {
        return null;
    }

    /** The windows and popups open in this root, the topmost last. */
    public final ArrayList<Widget> windows = new ArrayList<>();

    /** The widgets and layers attached to this root, in the order they were attached. */
    public final ArrayList<Widget> layers = new ArrayList<>();

    public void attachPopup(PopupWindowBase popup) {
        addWindow(popup);
    }

    public void attachWidget(Widget widget) {
        if (!layers.contains(widget)) {
            layers.add(widget);
        }
        widget.setDrawContext(this);
    }

    public void attachLayer(Widget layer) {
        attachWidget(layer);
    }

    /** Opens the window on top of the others (an open one is brought to the top). */
    public void addWindow(Widget window) {
        windows.remove(window);
        windows.add(window);
        window.parent = this;
        window.setDrawContext(this);
    }

    /** Set once the root is torn down; nothing is posted to it after that. */
    public boolean disposed;

    /** Messages posted to the root (what, argument), handled in order on its next update. */
    public final ArrayList<Object[]> messages = new ArrayList<>();

    public void postMessage(int what, Object arg) {
        if (!disposed) {
            messages.add(new Object[]{what, arg});
        }
    }

    /** An open popup asks to be on top of the other windows. */
    @Override
    public void adoptChild(Widget child) {
        addWindow(child);
    }

    /** Closes the window; it leaves this root. */
    public void removeWindow(Widget window) {
        windows.remove(window);
        if (window.drawContext == this) {
            window.setDrawContext(null);
        }
        if (window.parent == this) {
            window.parent = null;
        }
    }

    public void refresh(SpriteLabel arg0, boolean arg1) {
    }
}
