package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class IconSet {
    public static Object shared;

    public static Object frameIndex(byte arg0, short arg1) {
        return null;
    }
}
