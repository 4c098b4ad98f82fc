package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class IconMode {
    public static IconMode ZERO;

    public static int THREE;
}
