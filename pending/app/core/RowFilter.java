package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class RowFilter {
    public ColorMode mode;

    public Object compact;

    public Object query;
    public RowFilter() {
    }
    public RowFilter(int arg0) {
    }
}
