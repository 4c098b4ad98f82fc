package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class SelectionController {
    public void attach(DrawContext arg0) {
        
    }

    public boolean isSelectable(InternedName arg0) {
        return false;
    }

    public void setEnabled(InternedName arg0, boolean arg1) {
        
    }

    public void setRight(Button3 arg0) {
        
    }

    public void setDown(EditField arg0) {
        
    }

    public void makeDefault() {
        
    }

    public void startBackEdge(Button3 arg0) {
        
    }

    public void startRightEdge(Object arg0) {
        
    }

    public void startLinkEdge(EditField arg0) {
        
    }

    public void finishEdge() {
        
    }

    public void startLoopEdge(PowerLevelView arg0) {
        
    }

    public Object current;

    public Object store;

    public Object graph;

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

    public Object entry;

    public void setState(Object arg0, boolean arg1) {
        
    }

    public boolean hasState(InternedName arg0) {
        return false;
    }

    public boolean contains(byte arg0, short arg1) {
        return false;
    }
    public int priority(InternedName arg0) {
        return 0;
    }
}
