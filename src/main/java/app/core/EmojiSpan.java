/*
 * Replaces a text range with one emoji glyph. getSize scales a 16-bit width field of the
 * rasterizer's root table by the paint's line height over a second field. draw then fills any
 * background and draws two chars from the store's char array in the store's typeface. draw uses
 * the width that measureWidth saved, so a span must be measured before it is drawn. Before that,
 * width is -1.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.ReplacementSpan;

import java.nio.ByteBuffer;

public final class EmojiSpan extends ReplacementSpan {

    public final CoverageTable rasterizer;
    public final Paint.FontMetricsInt fontMetrics;
    /**
     * Set only by measureWidth and read by draw for the background rectangle.
     */
    public short width;
    public float scale;
    /**
     * Created the first time styles must be merged, then reused so draw does not allocate a new
     * TextPaint each time.
     */
    public TextPaint cachedPaint;

    public EmojiSpan(CoverageTable rasterizer) {
        this.fontMetrics = new Paint.FontMetricsInt();
        this.width = -1;
        this.scale = 1.0f;
        if (rasterizer == null) {
            throw new NullPointerException("rasterizer cannot be null");
        } else {
            this.rasterizer = rasterizer;
        }
    }

    /**
     * Gets its result in three steps: the line height comes from the paint's ascent and descent,
     * scale is that height divided by root field 14, and the width is scale times root field 12. A
     * field whose table offset is 0 reads as 0. For example a 40 px line over a field-14 value of
     * 80 gives scale 0.5, so a field-12 value of 60 gives width 30.
     */
    public final int measureWidth(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt outFm) {
        Paint.FontMetricsInt metrics = this.fontMetrics;
        // Writes into the reused fontMetrics instance rather than a new object, so that instance's
        // values change on every call.
        paint.getFontMetricsInt(metrics);
        float targetSize = Math.abs(metrics.descent - metrics.ascent) * 1.0f;
        CoverageTable rasterizer = this.rasterizer;
        TableBase root = rasterizer.getRoot();
        int offset = root.fieldOffset(14);
        short fontAscent = offset != 0 ? ((ByteBuffer) root.buffer).getShort(root.tablePos + offset) : (short) 0;
        this.scale = targetSize / (fontAscent);
        CoverageTable rasterizer2 = this.rasterizer;
        TableBase root2 = rasterizer2.getRoot();
        int offset2 = root2.fieldOffset(14);
        offset2 = offset2 != 0 ? ((ByteBuffer) root2.buffer).getShort(root2.tablePos + offset2) : (short) 0;

        CoverageTable rasterizer3 = this.rasterizer;
        TableBase root3 = rasterizer3.getRoot();
        int offset3 = root3.fieldOffset(12);
        // The float product is truncated to a short, so fractional pixels are dropped.
        this.width = (short) (scale * (float) (offset3 != 0 ? ((ByteBuffer) root3.buffer).getShort(root3.tablePos + offset3) : (short) 0));
        // Copies the paint's own vertical metrics out unchanged, so the span does not change the
        // line's height.
        if (outFm != null) {
            outFm.ascent = metrics.ascent;
            outFm.descent = metrics.descent;
            outFm.top = metrics.top;
            outFm.bottom = metrics.bottom;
        }
        short emojiWidth = width;
        return emojiWidth;
    }

    @Override // android.text.style.ReplacementSpan
    public final void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // Gathers the CharacterStyle spans over this range. If any style other than this span is
        // present, it copies the paint and applies each style's updateDrawState to that copy, so
        // colors and the like affect the glyph without changing the caller's paint.
        boolean isSpanned = charSequence instanceof Spanned;
        TextPaint textPaint = null;
        if (isSpanned) {
            Spanned spanned = (Spanned) charSequence;
            CharacterStyle[] characterStyleArr = spanned.getSpans(start, end, CharacterStyle.class);
            if (!(characterStyleArr.length == 0 || (characterStyleArr.length == 1 && characterStyleArr[0] == this))) {
                TextPaint textPaint2 = this.cachedPaint;
                if (textPaint2 == null) {
                    textPaint2 = new TextPaint();
                    this.cachedPaint = textPaint2;
                }
                textPaint2.set(paint);
                for (CharacterStyle characterStyle : characterStyleArr) {
                    characterStyle.updateDrawState(textPaint2);
                }
                textPaint = textPaint2;
            }
        }
        TextPaint paint2 = textPaint;
        if (paint2 == null) {
            if (paint instanceof TextPaint) {
                paint2 = (TextPaint) paint;
            }
        }
        // Fills the background only when a TextPaint has a non-zero bgColor. The paint's color and
        // style are put back afterwards, so the glyph is drawn with the text color.
        if (paint2 != null && paint2.bgColor != 0) {
            float right = (float) width + x;
            int color = paint2.getColor();
            Paint.Style style = paint2.getStyle();
            paint2.setColor(paint2.bgColor);
            paint2.setStyle(Paint.Style.FILL);
            canvas.drawRect(x, (float) top, right, (float) bottom, paint2);
            paint2.setStyle(style);
            paint2.setColor(color);
        }
        EmojiCompat.getInstance();
        if (paint2 != null) {
            paint = paint2;
        }
        CoverageTable source = this.rasterizer;
        FragmentStore store = source.source;
        // Swaps in the store's typeface only for this drawText call and then restores the paint's
        // previous typeface. Each glyph takes two chars of the tags array, starting at index times
        // 2.
        Typeface face = (Typeface) store.menuCache;
        Typeface typeface = paint.getTypeface();
        paint.setTypeface(face);
        canvas.drawText((char[]) store.tags, source.index * 2, 2, x, (float) y, paint);
        paint.setTypeface(typeface);
    }

    @Override // android.text.style.ReplacementSpan
    public final int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        // Delegates to measureWidth, so each layout pass also refreshes width and scale before
        // draw.
        return measureWidth(paint, charSequence, start, end, fontMetricsInt);
    }

}
