package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class StatKind {
    public static int VALUES;

    public static int DISPLAY_ORDER;

    public Object labelIndex;
}
