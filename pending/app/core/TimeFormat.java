package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class TimeFormat {
    public static String formatDuration(int arg0, boolean arg1) {
        return null;
    }
}
