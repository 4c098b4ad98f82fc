package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class MinimizedDialog {
    public void setFrameType(int arg0) {
        
    }

    public void setTitle(String arg0) {
        
    }

    public Object contentPanel;

    public String background;

    public Widget layout;

    public Object autoHide;

    public boolean visible;

    public boolean isDocked() {
        return false;
    }

    public void alignWithOffset(Alignment2 arg0, int arg1, int arg2) {
        
    }

    public Object getOuterHeight() {
        return null;
    }

    public void setPosition(int arg0, int arg1) {
        
    }
    public MinimizedDialog() {
    }
    public MinimizedDialog(String arg0, boolean arg1) {
    }
}
