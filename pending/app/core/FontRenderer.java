package app.core;

public class FontRenderer {
    public int computeDisplayedTextWidth(String arg0) {
        return 0;
    }

    /** The width of the text's characters from start up to end. */
    public int computeDisplayedTextWidth(String text, int start, int end) {
        return computeDisplayedTextWidth(text.substring(start, end));
    }

    public int computeDisplayedMultiLineTextWidth(String arg0, int arg1, boolean arg2) {
        return 0;
    }

    public int getBaseLine() {
        return 0;
    }

    public int getLineHeightF() {
        return 0;
    }

    public boolean isMarkupEnabled() {
        return false;
    }

    public Object getFont() {
        return null;
    }

    public TextMetrics cacheMultiLineText(TextCache arg0, String arg1, int arg2, Object arg3, boolean arg4, String arg5) {
        return null;
    }

    public int getLineHeight() {
        return 0;
    }

    public void drawFromCache(TextCache arg0, SelectionController arg1, int arg2, int arg3) {
    }

    public void drawMultiLineText(SelectionController arg0, int arg1, int arg2, String arg3, int arg4, Object arg5) {
    }

    public void drawText(SelectionController arg0, int arg1, int arg2, String arg3) {
    }
}
