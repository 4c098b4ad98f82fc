package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class PointsWindow extends Widget {
    public PointsWindow() {
    }
    public PointsWindow(MainHud arg0) {
    }
}
