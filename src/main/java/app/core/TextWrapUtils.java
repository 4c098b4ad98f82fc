package app.core;

import java.util.concurrent.ConcurrentHashMap;

public class TextWrapUtils {
    /** The number of lines in text: one more than its line breaks; none for null. */
    public static int countLines(String text) {
        if (text == null) {
            return 0;
        }
        int lines = 1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\n') {
                lines++;
            }
        }
        return lines;
    }

    public static ConcurrentHashMap widthCache;

    public static String wrapText(int arg0, String arg1, MarkerInterface arg2, int arg3, boolean arg4, boolean arg5) {
        return null;
    }

    public static String ellipsize(String arg0, Object arg1, Object arg2) {
        return null;
    }
}
