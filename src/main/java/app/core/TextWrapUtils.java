package app.core;

import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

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

    /** The width of the "..." a cut line ends with, per font (by initialValue), measured once. */
    public static final ConcurrentHashMap widthCache = new ConcurrentHashMap();

    /** Measures the "..." a cut line ends with in the font given (a FontRenderer). */
    public static final Function initialValue = font -> ((FontRenderer) font).computeDisplayedTextWidth("...");

    /** The length of text's longest start that the font draws within width. */
    public static int findFittingLength(String text, FontRenderer font, int width) {
        int length = text.length();
        while (length > 0 && font.computeDisplayedTextWidth(text.substring(0, length)) > width) {
            length--;
        }
        return length;
    }

    /**
     * Breaks each line of text so the font (a FontRenderer) draws no line wider than width: at the
     * last space that fits when atSpaces is set and the text is not laid out as CJK (cjkMode 1,
     * which breaks between any two characters), else after the longest start that fits; a line keeps
     * at least one character. The callers do not show what the last flag changes: nothing reads it.
     */
    public static String wrapText(int cjkMode, String text, MarkerInterface font, int width, boolean atSpaces, boolean arg5) {
        // A field given its text before it is themed (the guild's message of the day, WindowAction
        // 0) has no font yet: its text stays unbroken until its next edit wraps it.
        if (font == null) {
            return text;
        }
        StringBuilder out = new StringBuilder();
        String[] lines = text.split("\n", -1);
        for (int l = 0; l < lines.length; l++) {
            if (l > 0) {
                out.append('\n');
            }
            String rest = lines[l];
            while (((FontRenderer) font).computeDisplayedTextWidth(rest) > width) {
                int fit = Math.max(1, findFittingLength(rest, (FontRenderer) font, width));
                int cut = atSpaces && cjkMode != 1 ? rest.lastIndexOf(' ', fit) : -1;
                if (cut <= 0) {
                    cut = fit;
                }
                out.append(rest, 0, cut).append('\n');
                rest = rest.substring(cut).trim();
            }
            out.append(rest);
        }
        return out.toString();
    }

    /**
     * Wraps each paragraph (parted by a blank line) to width as wrapText does, then parts the lines
     * into paragraphs of at most maxLines lines, so a message box shows one paragraph at a time.
     */
    public static String wrapParagraphs(int cjkMode, String text, MarkerInterface font, int width, int maxLines) {
        StringBuilder out = new StringBuilder();
        for (String paragraph : text.split("\n\n")) {
            String[] lines = wrapText(cjkMode, paragraph, font, width, false, false).split("\n");
            for (int i = 0; i < lines.length; i++) {
                if (out.length() > 0) {
                    out.append(i % maxLines == 0 ? "\n\n" : "\n");
                }
                out.append(lines[i]);
            }
        }
        return out.toString();
    }

    /**
     * The text as the font (a FontRenderer) shows it within width: whole when it fits, else its
     * longest start that fits with "..." after it. A widget not yet styled has no font to measure
     * with: its text stays whole.
     */
    public static String ellipsize(String text, MarkerInterface font, int width) {
        FontRenderer renderer = (FontRenderer) font;
        if (renderer == null || renderer.computeDisplayedTextWidth(text) <= width) {
            return text;
        }
        int available = width - ((Integer) widthCache.computeIfAbsent(font, initialValue)).intValue();
        return text.substring(0, findFittingLength(text, renderer, available)).trim() + "...";
    }
}
