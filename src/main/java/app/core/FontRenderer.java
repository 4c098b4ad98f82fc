package app.core;

public class FontRenderer implements MarkerInterface {
    /** The font this one was made from (its glyphs, other settings); null for a font of its own. */
    public FontRenderer source;

    /** Whether this font is a copy of another (the GM readout counts copies apart). */
    public boolean isCopy() {
        return source != null;
    }

    /**
     * Text laid out once by this font: the text and its measured size, drawn again from here
     * until it is cleared or released.
     */
    public static final class Cache implements TextCache {
        public final FontRenderer font;
        public String text;
        public int width;
        public int height;
        /** Set by cacheMultiLineText: the wrap width, the alignment and whether it wraps. */
        public int wrapWidth;
        public Object alignment;
        public boolean multiLine;

        public Cache(FontRenderer font) {
            this.font = font;
        }

        @Override
        public void clear() {
            this.text = null;
            this.multiLine = false;
            this.width = 0;
            this.height = 0;
        }

        @Override
        public void release() {
            clear();
        }
    }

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

    /** The font the text is laid out with; this renderer lays out its own text. */
    public FontRenderer getFont() {
        return this;
    }

    /** A new, empty cache for text laid out by this font. */
    public TextCache createCache() {
        return new Cache(this);
    }

    /**
     * Lays the characters from start up to end into the cache and gives their size: the
     * displayed width and one line's height.
     */
    public TextMetrics cacheText(TextCache cache, String text, int start, int end) {
        Cache c = (Cache) cache;
        c.text = text.substring(start, end);
        c.multiLine = false;
        c.width = computeDisplayedTextWidth(c.text);
        c.height = getLineHeight();
        TextMetrics metrics = new TextMetrics();
        metrics.width = c.width;
        metrics.height = c.height;
        return metrics;
    }

    /**
     * Lays the text into the cache as the widget shows it: wrapped to width when multiLine,
     * aligned by alignment; its size is the displayed width and one line's height per line.
     */
    public TextMetrics cacheMultiLineText(TextCache cache, String text, int width, Object alignment, boolean multiLine, String markup) {
        Cache c = (Cache) cache;
        c.text = text;
        c.wrapWidth = width;
        c.alignment = alignment;
        c.multiLine = multiLine;
        int lines = 1;
        for (int i = text.indexOf('\n'); i >= 0; i = text.indexOf('\n', i + 1)) {
            lines++;
        }
        c.width = computeDisplayedMultiLineTextWidth(text, width, multiLine);
        c.height = lines * getLineHeight();
        TextMetrics metrics = new TextMetrics();
        metrics.width = c.width;
        metrics.height = c.height;
        return metrics;
    }

    public int getLineHeight() {
        return 0;
    }

    /** Draws the text held in the cache at x, y; an empty cache draws nothing. */
    public void drawFromCache(TextCache cache, SelectionController selection, int x, int y) {
        Cache c = (Cache) cache;
        if (c.text == null) {
            return;
        }
        if (c.multiLine) {
            drawMultiLineText(selection, x, y, c.text, c.wrapWidth, c.alignment);
        } else {
            drawText(selection, x, y, c.text);
        }
    }

    public void drawMultiLineText(SelectionController arg0, int arg1, int arg2, String arg3, int arg4, Object arg5) {
    }

    public void drawText(SelectionController arg0, int arg1, int arg2, String arg3) {
    }

    /** Draws the characters of the text from start up to end at x, y. */
    public void drawText(SelectionController selection, int x, int y, String text, int start, int end) {
        drawText(selection, x, y, text.substring(start, end));
    }
}
