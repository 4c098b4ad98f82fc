package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class Sorter {
    public boolean visible;

    public Layout2 layout;

    public boolean isDocked() {
        return false;
    }

    public Object getOuterHeight() {
        return null;
    }

    public void setPosition(int arg0, int arg1) {
        
    }

    public int type;

    public Object record;
}
