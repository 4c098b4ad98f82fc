package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class PointsWindow {
    public void setPreferredSize(int arg0, int arg1) {
        
    }
    public PointsWindow() {
    }
    public PointsWindow(MainHud arg0) {
    }
}
