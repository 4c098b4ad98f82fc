package app.core;

import android.content.Context;
import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class SystemServices {
    public static Object getInputMethodService(Context arg0) {
        return null;
    }

    public static String getInputMethodServiceName(Context arg0) {
        return null;
    }
}
