package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class ArrayUtils {
    public static Object append(Object arg0, ItemBinder arg1, Class arg2) {
        return null;
    }
}
