package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class AnimationTables {
    public static Object[] codeTable;

    public static Object bufferPoolSmall;

    public static Object[] shiftTable;

    public static Object bufferPoolLarge;
}
