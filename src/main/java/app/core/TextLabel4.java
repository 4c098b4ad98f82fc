/*
 * Draws a line of text as a LayoutNode using the FontRenderer held as the style's parent. The
 * constructor measures the text either by rendering it into a TextCache, which then supplies both
 * width and height, or by asking for the displayed width and line height. apply pushes a tint from
 * the style's fill, or its stroke when the node is matched, and drawLabel then draws from the
 * cache or directly. reset releases the cache, so later draws fall back to direct rendering.
 */
package app.core;

/**
 * Text node drawn with an optional color that depends on its matched state, and an optional
 * cached rendering of the text.
 */
public final class TextLabel4 extends LayoutNode {
    public final Style style;
    public final String text;
    public final int fontSize;
    public final int textColor;
    public TextCache cachedTexture; // non-null = font-cache active

    public TextLabel4(StyledBase layoutContext, Style styleModel, String text, int fontSize, int color, boolean useCache) {
        super(layoutContext);
        this.style = styleModel;
        this.text = text;
        this.fontSize = fontSize;
        this.textColor = color;

        FontRenderer ga = (FontRenderer) styleModel.parent;
        if (useCache) {
            this.cachedTexture = ga.getFont().createCache();
            TextMetrics m = ga.cacheText(cachedTexture, text, fontSize, color);
            this.sizeA = (int) m.width;
            this.offsetA = (int) m.height;
        } else {
            this.offsetA = ga.getLineHeight();
        }
        // Runs only when no cache was created, so sizeA comes either from the cache metrics or
        // from direct measurement.
        if (cachedTexture == null) {
            this.sizeA = ga.computeDisplayedTextWidth(text, fontSize, color);
        }
    }

    @Override
    public final void reset() {
        if (cachedTexture != null) {
            cachedTexture.release();
            cachedTexture = null;
        }
    }

    @Override
    public final void apply(DualSelector painter) {
        boolean hovered = this.matched;
        int mode    = this.style.mode;
        ColorValue fillC   = this.style.fill;
        ColorValue strokeC = this.style.stroke;

        // Both branches replace fill with stroke when matched, so mode does not change which
        // colour is chosen.
        switch (mode) {
            case 0: {
                if (hovered) fillC = strokeC;
                break;
            }
            default:
                if (hovered) fillC = strokeC;
                break;
        }
        // A null colour draws with the current tint unchanged; otherwise a tint is pushed before
        // drawing and reset afterwards.
        if (fillC != null) {
            float r = fillC.red(), g2 = fillC.green(), b2 = fillC.blue(), a = fillC.alpha();
            CanvasState canvas = (CanvasState) painter.handle;
            canvas.tint = canvas.tint.push(r, g2, b2, a);
            drawLabel(painter);
            ((CanvasState) painter.handle).resetTint();
        } else {
            drawLabel(painter);
        }
    }

    public final void drawLabel(DualSelector p) {
        SelectionController sel = p.select(matched);
        if (cachedTexture != null) {
            FontRenderer ga = (FontRenderer) style.parent;
            // The position is the node's sizeB/offsetB plus the painter's index and counter, the
            // same as in the direct path below.
            int dx = sizeB + p.index;
            int dy = offsetB + p.counter;
            // Both paths subtract getBaseLine from the y position, so cached and directly drawn
            // text land at the same height.
            ga.drawFromCache(cachedTexture, sel, dx, dy - ga.getBaseLine());
        } else {
            FontRenderer ga = (FontRenderer) style.parent;
            ga.drawText(sel, sizeB + p.index, offsetB + p.counter - ga.getBaseLine(), text, fontSize, textColor);
        }
    }
}
