package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class SizedWidget {
    public void setStyleName(String arg0) {
        
    }

    public void layoutSelf() {
        
    }

    public int width;

    public int height;

    public Object state;

    public void addStyleClass(String arg0) {
        
    }

    public void addListener(CloseOrFlushTask arg0) {
        
    }
    public SizedWidget() {
    }
    public SizedWidget(String arg0, int arg1, int arg2) {
    }
    public SizedWidget(String arg0) {
    }
    public Object setPosition(int arg0, int arg1) {
        return null;
    }
    public void setStyleClass(String arg0) {
        
    }

    public Object preferredWidth;

    public Object preferredHeight;

    public boolean enabled;
}
