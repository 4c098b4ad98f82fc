package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class ProgressBar2 extends Widget {
    public void setActive(boolean arg0) {
        
    }

    public void setProgress(float arg0) {
        
    }

    public void setStyleClass(String arg0) {
        
    }

    public void setSize2(int arg0, int arg1) {
        
    }

    public void setLabel(String arg0) {
        
    }

    public void setPosition(int arg0, int arg1) {
        
    }

    public int x;

    public int width;

    public void setStyleName(String arg0) {
        
    }

    public void setVisible(boolean arg0) {
        
    }

    public void setBarStyle(String arg0) {
        
    }

    public void setDimensions(int arg0, int arg1) {
        
    }

    public void setValue(float arg0) {
        
    }

    public void setName(String arg0) {
        
    }
    public void dispatch(DrawContext context, int first, int second, int third) {
        
    }
    public int getType() {
        return 0;
    }
    public boolean handle(KeyEvent2 ev) {
        return false;
    }
    public void update(DrawContext context) {
        
    }
    public Object displayValue;
    public void onDetach( DrawContext c) {
        
    }
}
