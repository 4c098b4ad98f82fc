package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class EventListenerBase {
    public void setActive(boolean arg0) {
        
    }

    public void setStyleClass(String arg0) {
        
    }

    public void setText(String arg0) {
        
    }

    public void setVisible(boolean arg0) {
        
    }
    public EventListenerBase() {
    }
    public EventListenerBase(String arg0) {
    }
    public void showMessage(String arg0) {
        
    }
    public void setStyle(String arg0) {
        
    }

    public void setPreferredSize(int arg0, int arg1) {
        
    }

    public void setMinimumSize(int arg0, int arg1) {
        
    }

    public void setMaximumSize(int arg0, int arg1) {
        
    }
}
