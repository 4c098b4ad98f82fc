package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class ActionButton {
    public void setText2(String arg0) {
        
    }

    public void setStyleName(String arg0) {
        
    }

    public void invalidate() {
        
    }

    public void addListener(ActionTask7 arg0) {
        
    }

    public void setEnabled(boolean arg0) {
        
    }

    public Object tag;

    public Object state;

    public boolean focusable;

    public ActionList actions;
    public ActionButton() {
    }
    public ActionButton(Object arg0) {
    }
    public void setAction(DispatchTask28 arg0) {
        
    }
}
