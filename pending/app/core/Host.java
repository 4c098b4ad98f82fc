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
    public static Color2[] COLORS;

    public void refresh(PokemonInstance arg0, int arg1) {
        
    }

    public boolean isBlocking() {
        return false;
    }

    public int savedX;

    public int savedY;

    public int mode;

    public void dispose() {
        
    }
    public static ColorValue[] palette;
}
