package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class ProgressBar2 extends Widget {

    public void setProgress(float arg0) {
        
    }









    public void setBarStyle(String arg0) {
        
    }


    public void setValue(float arg0) {
        
    }

    public void dispatch(DrawContext context, int first, int second, int third) {
        
    }
    public int getType() {
        return 0;
    }
    public boolean handle(KeyEvent2 ev) {
        return false;
    }
    public Object displayValue;
    public void onDetach( DrawContext c) {
        
    }
}
