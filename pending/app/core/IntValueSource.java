package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class IntValueSource {
    public Object getMin() {
        return null;
    }

    public Object getMax() {
        return null;
    }

    public void setValue(int arg0) {
        
    }

    public Object getValue() {
        return null;
    }

    public int getStepTable() {
        return 0;
    }
}
