package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class TableBody {
    public boolean size() {
        return false;
    }

    public Object items;

    public Object renderers;

    public Object cells;
    public void removeRange(int arg0, boolean arg1) {
        
    }

    public void insertRange(int arg0, boolean arg1) {
        
    }
}
