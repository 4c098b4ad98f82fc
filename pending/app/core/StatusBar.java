package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class StatusBar {
    public static StatusBar instance;
    public void setProgress(short arg0, short arg1) {
        
    }
}
