package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class PaletteView {
    public static Object customEntries;

    public Object display;

    public static boolean useCustom;

    public Object buildCustom() {
        return null;
    }
}
