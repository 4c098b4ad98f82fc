package app.core;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeType;
import java.nio.ByteBuffer;

public class FontRenderer implements MarkerInterface {
    /** The font this one was made from (its glyphs, other settings); null for a font of its own. */
    public FontRenderer source;

    /** The width of the texture the glyphs are packed into, in rows of glyphs. */
    public static final int PAGE_WIDTH = 256;

    /** A character's place in the texture, where it stands from the pen and how far the pen moves. */
    public static final class Glyph {
        public int x, y, width, height, xOffset, yOffset, advance;
        /** The glyph's pixels in the texture; null for a glyph with none (a space). */
        public TextureRegion region;
        /** The glyph's coverage bytes, row after row, until they are packed into the texture. */
        byte[] coverage;
    }

    /** The glyphs by character (32 to 255); null where the face has none. */
    public final Glyph[] glyphs = new Glyph[256];
    /** The texture the glyphs are packed into. */
    public Texture texture;
    /** The height above the baseline and the distance between lines, in pixels. */
    public int ascent;
    public int lineHeight;

    /**
     * A font of the face's glyphs for the characters 32 to 255, rendered by FreeType at the face's
     * size and packed in rows into one white texture whose alpha is the glyphs' coverage.
     */
    public FontRenderer(FreeTypeFontGenerator font) {
        FreeType.SizeMetrics metrics = font.face.getSizeMetrics();
        // FreeType's metrics are 26.6 fixed point: 64ths of a pixel.
        this.ascent = (metrics.getAscender() + 63) >> 6;
        this.lineHeight = (metrics.getHeight() + 63) >> 6;
        int x = 0, y = 0, rowHeight = 0;
        for (char c = 32; c < 256; c++) {
            // 4 is FT_LOAD_RENDER: the glyph is loaded and rendered to 8-bit coverage.
            if ((c >= 127 && c < 160) || !font.face.loadChar(c, 4)) {
                continue;
            }
            FreeType.GlyphSlot slot = font.face.getGlyph();
            FreeType.Bitmap bitmap = slot.getBitmap();
            Glyph glyph = new Glyph();
            glyph.width = bitmap.getWidth();
            glyph.height = bitmap.getRows();
            glyph.xOffset = slot.getBitmapLeft();
            glyph.yOffset = this.ascent - slot.getBitmapTop();
            glyph.advance = (slot.getAdvanceX() + 32) >> 6;
            if (glyph.width > 0 && glyph.height > 0) {
                ByteBuffer buffer = bitmap.getBuffer();
                int pitch = bitmap.getPitch();
                glyph.coverage = new byte[glyph.width * glyph.height];
                for (int row = 0; row < glyph.height; row++) {
                    for (int col = 0; col < glyph.width; col++) {
                        glyph.coverage[row * glyph.width + col] = buffer.get(row * pitch + col);
                    }
                }
                // Rows of glyphs one pixel apart; a glyph too wide for the row starts the next.
                if (x + glyph.width > PAGE_WIDTH) {
                    x = 0;
                    y += rowHeight + 1;
                    rowHeight = 0;
                }
                glyph.x = x;
                glyph.y = y;
                x += glyph.width + 1;
                rowHeight = Math.max(rowHeight, glyph.height);
            }
            this.glyphs[c] = glyph;
        }
        Bitmap2 page = new Bitmap2(PAGE_WIDTH, Math.max(1, y + rowHeight), PixelFormat.RGBA8888);
        page.setBlending(Blending.None);
        for (Glyph glyph : this.glyphs) {
            if (glyph != null && glyph.coverage != null) {
                for (int i = 0; i < glyph.coverage.length; i++) {
                    page.setPixel(glyph.x + i % glyph.width, glyph.y + i / glyph.width, 0xFFFFFF00 | (glyph.coverage[i] & 0xFF));
                }
                glyph.coverage = null;
            }
        }
        this.texture = new Texture(page);
        page.dispose();
        for (Glyph glyph : this.glyphs) {
            if (glyph != null && glyph.width > 0 && glyph.height > 0) {
                // Flipped as the theme's images are, for the GUI's downward y.
                glyph.region = new TextureRegion(new Frame2(this.texture, glyph.x, glyph.y, glyph.width, glyph.height));
                glyph.region.flip(false, true);
            }
        }
    }

    /** The glyph of the character; null when the font has none. */
    public Glyph getGlyph(char c) {
        return c < this.glyphs.length ? this.glyphs[c] : null;
    }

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

    /** The sum of the characters' advances; characters the font lacks take no room. */
    public int computeDisplayedTextWidth(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            Glyph glyph = getGlyph(text.charAt(i));
            width += glyph != null ? glyph.advance : 0;
        }
        return width;
    }

    /** The width of the text's characters from start up to end. */
    public int computeDisplayedTextWidth(String text, int start, int end) {
        return computeDisplayedTextWidth(text.substring(start, end));
    }

    /** The width of the widest of the text's lines (it breaks at '\n' only). */
    public int computeDisplayedMultiLineTextWidth(String text, int width, boolean multiLine) {
        int widest = 0;
        for (String line : text.split("\n", -1)) {
            widest = Math.max(widest, computeDisplayedTextWidth(line));
        }
        return widest;
    }

    /** The height above the baseline. */
    public int getBaseLine() {
        return this.ascent;
    }

    public int getLineHeightF() {
        return this.lineHeight;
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
        c.text = multiLine ? TextWrapUtils.wrapText(0, text, this, width, true, false) : text;
        c.wrapWidth = width;
        c.alignment = alignment;
        c.multiLine = multiLine;
        int lines = 1;
        for (int i = c.text.indexOf('\n'); i >= 0; i = c.text.indexOf('\n', i + 1)) {
            lines++;
        }
        c.width = computeDisplayedMultiLineTextWidth(c.text, width, multiLine);
        c.height = lines * getLineHeight();
        TextMetrics metrics = new TextMetrics();
        metrics.width = c.width;
        metrics.height = c.height;
        return metrics;
    }

    public int getLineHeight() {
        return this.lineHeight;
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

    /** Draws each of the text's lines (broken at '\n') under the last, placed in width by the HAlign given. */
    public void drawMultiLineText(SelectionController selection, int x, int y, String text, int width, Object alignment) {
        for (String line : text.split("\n", -1)) {
            int offset = (width - computeDisplayedTextWidth(line)) * ((HAlign) alignment).ordinal() / 2;
            drawText(selection, x + offset, y, line);
            y += this.lineHeight;
        }
    }

    /** Draws the text's glyphs in white with the line's top at y, through the GUI's batch. */
    public void drawText(SelectionController selection, int x, int y, String text) {
        CanvasState canvas = AppState.gameLoop.canvas;
        canvas.batch.useShader(CanvasState.SPRITE_SHADER);
        com.badlogic.gdx.graphics.Color color = canvas.resolveColor(ColorValue.WHITE);
        for (int i = 0; i < text.length(); i++) {
            Glyph glyph = getGlyph(text.charAt(i));
            if (glyph == null) {
                continue;
            }
            if (glyph.region != null) {
                glyph.region.setColor(color);
                glyph.region.setBounds(x + glyph.xOffset, y + glyph.yOffset, glyph.width, glyph.height);
                glyph.region.draw(canvas.batch);
            }
            x += glyph.advance;
        }
    }

    /** Draws the characters of the text from start up to end at x, y. */
    public void drawText(SelectionController selection, int x, int y, String text, int start, int end) {
        drawText(selection, x, y, text.substring(start, end));
    }
}
