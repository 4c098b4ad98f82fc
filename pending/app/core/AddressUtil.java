package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class AddressUtil {
    public static double percent(int arg0, int arg1) {
        return 0.0;
    }

    public static String toHexString(int arg0, int arg1) {
        return null;
    }

    public static byte[] decompress(ByteBuffer arg0, int arg1) {
        return null;
    }

    public static Logger2 LOGGER;

    public static byte reverse(byte arg0) {
        return 0;
    }

    public static Logger2 logger;

    public static Logger2 packageSignature;

    public static String toHex(byte[] arg0) {
        return null;
    }

    public static String sha256Hex(FileInputStream arg0) {
        return null;
    }

    public static Object formatBytes(int arg0) {
        return null;
    }

    public static byte[] readBytes(ByteBuffer arg0, int arg1) {
        return null;
    }

    public static boolean matches(String arg0, String arg1) {
        return false;
    }

    public static String formatAddress(int arg0) {
        return null;
    }

    public static byte[] toBytes(short[] arg0) {
        return null;
    }
    public static double distance(int arg0, int arg1, int arg2, int arg3) {
        return 0.0;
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
