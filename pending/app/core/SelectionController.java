package app.core;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The named states of a widget (such as hover, pressed or selected) that are on.
 */
public class SelectionController {
    /** The names of the states that are on. */
    public final HashSet<Object> states = new HashSet<>();

    public void attach(DrawContext arg0) {
    }

    public boolean isSelectable(InternedName name) {
        return hasState(name);
    }

    public void setEnabled(InternedName name, boolean enabled) {
        setState(name, enabled);
    }

    public void setRight(Button3 arg0) {
    }

    public void setDown(Widget arg0) {
    }

    public void makeDefault() {
    }

    public void startBackEdge(Button3 arg0) {
    }

    public void startRightEdge(Object arg0) {
    }

    public void startLinkEdge(Widget arg0) {
    }

    public void finishEdge() {
    }

    public void startLoopEdge(PowerLevelView arg0) {
    }

    public Object current;

    public Object store;

    public Background graph;

    public static void focus(Button3 arg0) {
    }

    public TaskGraph source;

    public SelectionController() {
    }

    public SelectionController(TaskGraph arg0, Widget arg1) {
    }

    public SelectionController(Object arg0) {
    }

    public void touch(InternedName arg0) {
    }

    public void startLeftEdge(Widget arg0) {
    }

    public MemoizedCache entry;

    public void setState(Object name, boolean enabled) {
        if (enabled) {
            states.add(name);
        } else {
            states.remove(name);
        }
    }

    public boolean hasState(InternedName name) {
        return states.contains(name);
    }

    public boolean contains(byte arg0, short arg1) {
        return false;
    }

    public int priority(InternedName arg0) {
        return 0;
    }

    public int selectedIndex;

    public int index;

    public int model;

    public BufferSlice findEntry(String arg0) {
        return null;
    }

    public HashMap pathIndex;

    public HashMap idIndex;

    public Object rom;

    public Object buildTree(HashMap arg0, int arg1, String arg2, String arg3) {
        return null;
    }

    public BufferSlice open(String arg0) {
        return null;
    }

    public ViewState getState(InternedName arg0) {
        return null;
    }

    public boolean check(InternedName arg0) {
        return hasState(arg0);
    }
}
