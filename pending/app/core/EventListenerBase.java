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
}
