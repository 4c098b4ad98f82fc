package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class CounterFrame {
    public Object summaryPanel;

    public Object historyPanel;

    public Object resizable;

    public void setTitle(String arg0) {
        
    }

    public void setStyleName(String arg0) {
        
    }

    public void setFrameType(int arg0) {
        
    }

    public void setCloseListener(ActionTask13 arg0) {
        
    }

    public void setNavigation(TaskGraph arg0) {
        
    }

    public void addChild(TableWidget2 arg0) {
        
    }

    public void pack() {
        
    }

    public void refreshLayout() {
        
    }

    public void alignTo(Alignment2 arg0) {
        
    }

    public void dispose() {
        
    }
    public CounterFrame() {
    }
    public CounterFrame(boolean arg0, boolean arg1) {
    }
}
