package app.core;

import java.util.ArrayList;

public class TextWrapper {
    public static ParseState layoutTokens(ArrayList arg0, int arg1, int arg2, int arg3, int arg4, int arg5) {
        return null;
    }

    public static TextBoundaryIterator wordIterator;

    /**
     * Breaks each line of text so no line passes columns characters: at the last space before the
     * limit when atSpaces is set and the text is not laid out as CJK (cjkMode 1, which breaks
     * between any two characters), else at the limit; a longer word is cut. A prefix, when given,
     * starts each continued line.
     */
    public static String wrapText(int cjkMode, String text, int columns, String prefix, boolean atSpaces) {
        StringBuilder out = new StringBuilder();
        String[] lines = text.split("\n", -1);
        for (int l = 0; l < lines.length; l++) {
            if (l > 0) {
                out.append('\n');
            }
            String rest = lines[l];
            while (rest.length() > columns) {
                int cut = atSpaces && cjkMode != 1 ? rest.lastIndexOf(' ', columns) : -1;
                if (cut <= 0) {
                    cut = columns;
                }
                out.append(rest, 0, cut).append('\n');
                if (prefix != null) {
                    out.append(prefix);
                }
                rest = rest.substring(cut).trim();
            }
            out.append(rest);
        }
        return out.toString();
    }
}
