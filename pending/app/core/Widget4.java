package app.core;

import java.beans.PropertyChangeSupport;
import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class Widget4 {
    public void addPropertyChangeListener(Button2 arg0) {
        
    }

    public PropertyChangeSupport changeSupport;

    public boolean enabled;

    public String label;
}
