package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class StatKey {
    public static Object of(byte arg0, byte arg1) {
        return null;
    }

    public Object high;

    public Object low;
}
