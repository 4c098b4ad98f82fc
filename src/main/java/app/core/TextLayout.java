package app.core;

/**
 * Lays text out in lines of at most a given number of characters, for tooltips whose width is
 * counted in characters rather than measured in a font.
 */
public final class TextLayout {

    /**
     * Breaks each line of text so no line passes columns characters: at the last space before the
     * limit when atSpaces is set (a longer word is cut), else at the limit. A prefix, when given,
     * starts each continued line. The font setting is taken for the caller's form only.
     */
    public static String fit(Object fontSpec, String text, int columns, String prefix, boolean atSpaces) {
        StringBuilder out = new StringBuilder();
        String[] lines = text.split("\n", -1);
        for (int l = 0; l < lines.length; l++) {
            if (l > 0) {
                out.append('\n');
            }
            String rest = lines[l];
            while (rest.length() > columns) {
                int cut = atSpaces ? rest.lastIndexOf(' ', columns) : -1;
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
