package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class Host {
    public Widget anchorX;

    public int anchorY;

    public static ColorValue[] COLOR_VALUES;

    public static ColorValue[] colors;
}
