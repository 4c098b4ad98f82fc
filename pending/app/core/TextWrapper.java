package app.core;

import java.util.ArrayList;

public class TextWrapper {
    public static ParseState layoutTokens(ArrayList arg0, int arg1, int arg2, int arg3, int arg4, int arg5) {
        return null;
    }

    public static TextBoundaryIterator wordIterator;

    public static String wrapText(String arg0, String arg1, int arg2, String arg3, boolean arg4) {
        return null;
    }
}
