package app.core;

import java.util.concurrent.ConcurrentHashMap;

public class TextWrapUtils {
    public static int countLines(String arg0) {
        return 0;
    }

    public static ConcurrentHashMap widthCache;

    public static String wrapText(int arg0, String arg1, MarkerInterface arg2, int arg3, boolean arg4, boolean arg5) {
        return null;
    }

    public static String ellipsize(String arg0, Object arg1, Object arg2) {
        return null;
    }
}
