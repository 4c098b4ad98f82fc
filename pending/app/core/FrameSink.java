package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class FrameSink {
    public void setMinimumSize(int arg0, int arg1) {
        
    }

    public void setPreferredSize(int arg0, int arg1) {
        
    }
    public FrameSink() {
    }
    public FrameSink(ItemCategory arg0) {
    }
}
