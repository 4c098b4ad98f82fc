package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class TableBody {
    public int size() {
        return 0;
    }

    public Object items;

    public Object renderers;

    public ArrayList cells;
    public void removeRange(int arg0, boolean arg1) {
        
    }

    public void insertRange(int arg0, boolean arg1) {
        
    }
}
