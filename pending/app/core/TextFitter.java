package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class TextFitter {
    public static String fit(String arg0, String arg1, Object arg2) {
        return null;
    }
}
