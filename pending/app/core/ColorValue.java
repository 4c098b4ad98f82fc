package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class ColorValue {
    public static ColorValue TRANSPARENT;

    public static ColorValue WHITE;

    public static Object parse(String arg0) {
        return null;
    }

    public static ColorValue DARKGRAY;

    public static ColorValue TRANSPARENT_WHITE;

    public float red() {
        return 0f;
    }

    public float green() {
        return 0f;
    }

    public float blue() {
        return 0f;
    }

    public float alpha() {
        return 0f;
    }

    public int getFactorA() {
        return 0;
    }

    public int getFactorB() {
        return 0;
    }

    public int getFactorC() {
        return 0;
    }

    public int getFactorD() {
        return 0;
    }
    public ColorValue() {
    }
    public ColorValue(int arg0) {
    }
    public ColorValue(byte arg0, byte arg1, byte arg2, byte arg3) {
    }
    public ColorValue multiply(ColorValue arg0) {
        return null;
    }

    public Object toRgb() {
        return null;
    }

    public void copyTo(int arg0, float[] arg1) {
        
    }
}
