package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class ScrollablePanel {
    public Object paddingOffset;

    public int offsetX;

    public Object offsetY;

    public void requestLayout() {
        
    }
}
