package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class AppContext {
    public static AppContext instance;

    public Object incubatorWindow;

    public Object guideWindow;

    public Object mailWindow;
}
