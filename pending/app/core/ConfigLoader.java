package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class ConfigLoader {
    public static boolean logRenderTime;

    public static boolean debugShortcuts;

    public static int sendDelay;

    public static Object credentials;

    public static boolean enabled;

    public static boolean skipIntro;

    public static boolean profiling;
    public static boolean demoMode;
}
