package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class Strings2 {
    public static String[] table;

    public static String lookup(int arg0) {
        return null;
    }

    public static String get(int arg0) {
        return null;
    }

    public static String format(int arg0, Object arg1) {
        return null;
    }

    public static String[] argNames;

    public static String text(int arg0) {
        return null;
    }

    public static String format(int arg0, Object arg1, Object arg2) {
        return null;
    }

    public static String nameOf(int arg0) {
        return null;
    }

    public static String formatArgs(int arg0, String[] arg1) {
        return null;
    }

    public static Object validator;

    public static IntHashBase keys;

    public static String getString(int arg0) {
        return null;
    }

    public static String localize(String arg0) {
        return null;
    }

    public static String getTypeName(byte arg0) {
        return null;
    }

    public static String formatWithNature(int arg0, String arg1, String arg2) {
        return null;
    }

    public static String expandTokens(String arg0) {
        return null;
    }

    public static String formatText(int arg0, String arg1) {
        return null;
    }

    public static int KEYS;

    public static String lookup(int arg0, String arg1) {
        return null;
    }

    public static String formatString(int arg0, String arg1) {
        return null;
    }

    public static String getText(int arg0) {
        return null;
    }

    public static String toText(int arg0) {
        return null;
    }

    public static String format(int arg0, String arg1, String arg2, String arg3, String arg4) {
        return null;
    }

    public static Object checker;

    public static String lookupName(int arg0) {
        return null;
    }

    public static String format(int arg0, String arg1, String arg2, String arg3) {
        return null;
    }

    public static String getOrDefault(int arg0, String arg1) {
        return null;
    }

    public static String getFormatted(int arg0, String arg1) {
        return null;
    }

    public static String getFormattedArray(int arg0, String[] arg1) {
        return null;
    }

    public static String getWithArg(int arg0, String arg1) {
        return null;
    }

    public static String formatNumber(int arg0) {
        return null;
    }

    public static int NAMES;

    public static Object validIds;

    public static String select(int arg0, String[] arg1) {
        return null;
    }

    public static String getName(int arg0) {
        return null;
    }

    public static String textForKey(String arg0) {
        return null;
    }

    public static String format(int arg0) {
        return null;
    }

    public static String getString(int arg0, String arg1, String arg2) {
        return null;
    }

    public static String labelFor(int arg0) {
        return null;
    }

    public static String resolve(int arg0) {
        return null;
    }

    public static String textOrDefault(int arg0, String arg1) {
        return null;
    }

    public static String localized(int arg0) {
        return null;
    }

    public static String localizeKey(int arg0) {
        return null;
    }

    public static String formatOne(int arg0, String arg1) {
        return null;
    }

    public static String getString(int arg0, String arg1) {
        return null;
    }

    public static String formatWith(int arg0, String arg1) {
        return null;
    }

    public static String formatWithTitle(int arg0, String arg1) {
        return null;
    }

    public static String getItemName(int arg0) {
        return null;
    }

    public static Object cache;

    public static String formatWith(int arg0, String arg1, String arg2, String arg3) {
        return null;
    }

    public static String get(int arg0, String arg1) {
        return null;
    }

    public static String localize(int arg0, String arg1) {
        return null;
    }

    public static String formatAll(int arg0, String[] arg1) {
        return null;
    }

    public static String romTypeName(byte arg0) {
        return null;
    }

    public static String formatAll(int arg0, String arg1, String arg2) {
        return null;
    }

    public static String formatAll(int arg0, String arg1, String arg2, String arg3) {
        return null;
    }
    public static String lookupFormatted(int arg0, String arg1) {
        return null;
    }

    public static String formatStringWithArgs(int arg0, String arg1, String arg2) {
        return null;
    }

    public static String textWith(int arg0, String arg1) {
        return null;
    }

    public static String formatValue(int arg0, String arg1) {
        return null;
    }

    public static String textWithArgs(int arg0, String arg1, String arg2, String arg3) {
        return null;
    }

    public static Strings2 instance;

    public boolean hasMessage(int arg0) {
        return false;
    }

    public static String lookupMessage(int arg0) {
        return null;
    }

    public static String getFormattedPair(int arg0, String arg1, String arg2) {
        return null;
    }

    public static String formatTextArgs(int arg0, String arg1, String arg2, String arg3, String arg4) {
        return null;
    }

    public static String textWithArgs(int arg0, String arg1, String arg2) {
        return null;
    }

    public static String translate(int arg0) {
        return null;
    }
}
