package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class AddressUtil {
    public static Object percent(int arg0, int arg1) {
        return null;
    }

    public static Object toHexString(int arg0, int arg1) {
        return null;
    }

    public static Object decompress(ByteBuffer arg0, int arg1) {
        return null;
    }

    public static Logger2 LOGGER;

    public static Object reverse(byte arg0) {
        return null;
    }

    public static Logger2 logger;

    public static Logger2 packageSignature;

    public static Object toHex(byte[] arg0) {
        return null;
    }

    public static Object sha256Hex(FileInputStream arg0) {
        return null;
    }

    public static Object formatBytes(int arg0) {
        return null;
    }

    public static Object readBytes(ByteBuffer arg0, int arg1) {
        return null;
    }

    public static boolean matches(String arg0, String arg1) {
        return false;
    }

    public static Object formatAddress(int arg0) {
        return null;
    }

    public static Object toBytes(short[] arg0) {
        return null;
    }
    public static Object distance(int arg0, int arg1, int arg2, int arg3) {
        return null;
    }

    public static boolean matchesPrefix(String arg0, String arg1) {
        return false;
    }
    public static Object dumpBytes(ByteBuffer arg0) {
        return null;
    }

    public static Object dump(ByteBuffer arg0) {
        return null;
    }
    public static boolean containsText(String arg0, String arg1) {
        return false;
    }

    public static Object formatNumber(int arg0, int arg1) {
        return null;
    }

    public static Object formatCount(int arg0) {
        return null;
    }
}
