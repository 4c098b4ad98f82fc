package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class Alignment2 {
    public static ActionTypes RIGHT;

    public static Alignment2 BOTTOMLEFT;

    public static Alignment2 BOTTOMRIGHT;

    public static Alignment2 TOPLEFT;

    public static Alignment2 BOTTOM;

    public static Alignment2 CENTER;

    public static EquipmentSlot TOP;

    public byte verticalFactor;

    public Object hAlign;

    public byte horizontalFactor;

    public void ordinal() {
        
    }

    public static ActionTypes LEFT;

    public static int FILL;

    public static Alignment TOPRIGHT;
    public Object alignX(int arg0, int arg1) {
        return null;
    }

    public Object alignY(int arg0, int arg1) {
        return null;
    }

    public Object computeX(Object arg0, int arg1) {
        return null;
    }

    public Object computeY(Object arg0, int arg1) {
        return null;
    }

    public Object computeOffset(Object arg0, int arg1) {
        return null;
    }
}
