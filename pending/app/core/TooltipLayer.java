package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class TooltipLayer {
    public void pack() {
        
    }

    public void setPosition(int arg0, int arg1) {
        
    }

    public double width;
}
