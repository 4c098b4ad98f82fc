package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class ItemCountHud {
    public Object lastReady;

    public Object lastCount;

    public Object delegate;

    public void setName(String arg0) {
        
    }

    public Object zOrder;

    public void setEnabled(boolean arg0) {
        
    }

    public Object keepAlive;

    public AnimatedSprite sprite;

    public Object pulseSize;

    public void setDispatch(DispatchTask10 arg0) {
        
    }

    public static int DEFAULT_SLOT;

    public double width;
}
