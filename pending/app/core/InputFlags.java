package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class InputFlags {
    public static boolean isFlagEnabled(int arg0) {
        return false;
    }
    public static boolean isEnabled(int arg0) {
        return false;
    }
}
