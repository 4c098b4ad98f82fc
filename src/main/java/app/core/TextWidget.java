package app.core;

/**
 * Measured width and height are cached, and -1 means not yet measured. dirty asks the next paint
 * to rebuild the glyph cache.
 */
public class TextWidget extends Widget {
    public static final InternedName HOVER = InternedName.intern("hover");
    public static final InternedName TEXT_CHANGED = InternedName.intern("textChanged");
    public String text = "";
    public int lineCount;
    public boolean dirty;
    public MarkerInterface renderer;
    public TextCache textCache;
    public int cachedWidth = -1;
    public int cachedHeight = -1;
    public boolean cacheEnabled = true;
    public Alignment2 alignment = Alignment2.TOPLEFT;
    public String markup = null;
    public boolean multiLine;

    static {
        // Interned for its side effect only; the result is not kept.
        InternedName.intern("textSelection");
    }

    public TextWidget() {
        this(null, false);
    }

    public TextWidget(SelectionController sel, boolean multiLine) {
        super(sel, multiLine);
    }

    /** The most lines the text wraps to; 0 for no limit. */
    public int maxLines;

    /**
     * Null is rejected. The measurements are reset so the next query re-measures the new text.
     */
    public final void setText(String text) {
        if (text == null) {
            throw new NullPointerException("text");
        }
        this.text = text;
        this.lineCount = TextWrapUtils.countLines(text);
        this.dirty = true;
        this.cachedWidth = -1;
        this.cachedHeight = -1;
        this.states.touch(TEXT_CHANGED);
    }

    public final void onInput(KeyEvent2 event) {
        int keyCode = event.type;
        if (ConversionUtils.isDisplayCode(keyCode) && !this.readOnly) {
            // Key code 7 turns HOVER off and every other display code turns it on. Read-only
            // widgets ignore input.
            this.states.setEnabled(HOVER, keyCode != 7);
        }
    }

    public final int getTextWidth() {
        // With caching disabled the width is recomputed on every call, though it is still stored.
        if (this.cacheEnabled && this.cachedWidth != -1) {
            return this.cachedWidth;
        }
        if (this.renderer != null) {
            int i;
            if (this.lineCount <= 1 && !this.multiLine) {
                i = ((FontRenderer) this.renderer).computeDisplayedTextWidth(this.text);
            } else {
                i = ((FontRenderer) this.renderer).computeDisplayedMultiLineTextWidth(this.text, super.getPreferredWidth(), this.multiLine);
            }
            this.cachedWidth = i;
            return this.cachedWidth;
        }
        // Nothing is stored without a renderer, so a renderer set later still gets measured.
        return 0;
    }

    public void setRenderer(MarkerInterface renderer) {
        // The old cache was built with the previous renderer's font, so it is released before
        // switching.
        if (this.textCache != null) {
            this.textCache.release();
            this.textCache = null;
        }
        this.renderer = renderer;
        if (this.cacheEnabled) {
            this.dirty = true;
            this.cachedWidth = -1;
            this.cachedHeight = -1;
        }
    }

    public final boolean hasText() {
        return this.lineCount > 0;
    }

    /** Drops the text's glyph cache (a widget with no font yet keeps none). */
    public final void releaseCache() {
        if (this.textCache != null) {
            this.textCache.release();
            this.textCache = null;
        }
    }

    @Override
    public void dispose() {
        if (this.textCache != null) {
            this.textCache.release();
            this.textCache = null;
        }
        super.dispose();
    }

    public final int getTextY() {
        int i = getInnerTop();
        byte b = this.alignment.verticalFactor;
        // The factor is divided by 2, so 0 keeps the top, 1 centres and 2 aligns to the bottom.
        // For example, inner height 100, line height 20 and factor 1 give top + 40 - baseline. A
        // positive factor needs a renderer.
        return b > 0 ? (getInnerHeight() - getLineHeightPx()) * b / 2 + i - ((FontRenderer) this.renderer).getBaseLine() : i;
    }

    public final int getLineHeightPx() {
        if (this.cacheEnabled && this.cachedHeight != -1) {
            return this.cachedHeight;
        }
        if (this.renderer != null) {
            // At least one line is counted even when there is no text. For example, 0 lines at
            // 12.5 px give 12.
            this.cachedHeight = (int) ((float) Math.max(1, this.lineCount) * ((FontRenderer) this.renderer).getLineHeightF());
            return this.cachedHeight;
        }
        return 0;
    }

    public final void renderText(SelectionController selection) {
        // dirty stays set while the text is empty or the inner width is 0, so the rebuild is
        // retried later.
        if (this.dirty && this.text != null && this.text.length() != 0 && getInnerWidth() > 0) {
            this.dirty = false;
            // The glyph cache is used only when the renderer has markup disabled.
            if (this.cacheEnabled && hasText() && this.renderer != null && !((FontRenderer) this.renderer).isMarkupEnabled()) {
                if (this.textCache == null) {
                    this.textCache = ((FontRenderer) this.renderer).getFont().createCache();
                } else {
                    this.textCache.release();
                }
                TextMetrics m = ((FontRenderer) this.renderer).cacheMultiLineText(this.textCache, this.text, getInnerWidth(), this.alignment.hAlign, this.multiLine, this.markup);
                this.cachedWidth = (int) m.width;
                // Multi-line text uses the measured height. Otherwise the height is line height
                // times line count.
                this.cachedHeight = this.multiLine ? (int) m.height : (int) (((FontRenderer) this.renderer).getLineHeightF() * this.lineCount);
            } else if (this.renderer == null) {
                releaseCache();
            } else {
                releaseCache();
                if (!hasText()) {
                    this.cachedWidth = 0;
                    this.cachedHeight = ((FontRenderer) this.renderer).getLineHeight();
                } else {
                    this.cachedWidth = ((FontRenderer) this.renderer).computeDisplayedTextWidth(this.text);
                    this.cachedHeight = (int) (((FontRenderer) this.renderer).getLineHeightF() * this.lineCount);
                }
            }
        }
        if (hasText() && this.renderer != null) {
            // The cache was built with the horizontal alignment, so the x position is not aligned
            // again.
            if (this.textCache != null) {
                ((FontRenderer) this.renderer).drawFromCache(this.textCache, selection, getTextX(false), getTextY());
            } else if (this.lineCount > 1) {
                ((FontRenderer) this.renderer).drawMultiLineText(selection, getTextX(true), getTextY(), this.text, getTextWidth(), this.alignment.hAlign);
            } else {
                ((FontRenderer) this.renderer).drawText(selection, getTextX(true), getTextY(), this.text);
            }
        }
    }

    @Override
    public int getPreferredWidth() {
        int i = super.getPreferredWidth();
        return (!hasText() || this.renderer == null) ? i : Math.max(i, getTextWidth());
    }

    /** Hook run when the widget is laid out; labels measure and pin their size here. */
    public void fireLayout() {
    }

    /** Takes the size its text and theme ask for (a panel refreshes its labels and buttons before placing them). */
    @Override
    public void refresh() {
        pack();
    }

    /**
     * The room the text takes across, with the padding (a button is at least this wide). A text of
     * several lines is measured against the widget's width (getTextWidth), which asks this again
     * through its least width: while it is measured, the text counts as none, so it is laid out once.
     */
    @Override
    public int getLabelWidth() {
        if (this.measuring) {
            return padLeft + padRight;
        }
        this.measuring = true;
        try {
            return getTextWidth() + padLeft + padRight;
        } finally {
            this.measuring = false;
        }
    }

    /** Set while getLabelWidth measures the text. */
    private boolean measuring;

    /** The room the text takes down, with the padding. */
    @Override
    public int getLabelHeight() {
        return (this.renderer == null ? 0 : getLineHeightPx()) + padTop + padBottom;
    }

    /** The preferred width before the label's own content is counted. */
    public int getPreferredWidth2() {
        return super.getPreferredWidth();
    }

    /** The least width the text needs: its whole width, unless it may wrap over lines. */
    public int getContentMinWidth() {
        return this.multiLine ? 0 : getTextWidth();
    }

    public void setAlignment(Alignment2 alignment) {
        if (alignment == null) {
            throw new NullPointerException("alignment");
        }
        // Only a real change marks the widget dirty.
        if (this.alignment != alignment) {
            this.alignment = alignment;
            this.dirty = true;
        }
    }

    @Override
    public void invalidate() {
        invalidateLayout();
        this.dirty = true;
    }

    @Override
    public void paint(DrawContext context) {
        // The text is placed in the widget's own space (getTextX, getTextY), from its top left.
        CanvasState canvas = (CanvasState) context.renderState;
        canvas.translate(x, y);
        renderText(this.states);
        canvas.translate(-x, -y);
    }

    @Override
    public void setListener(SharedLoggerContract listener) {
        super.setListener(listener);
        applyProperties(listener);
    }

    @Override
    public String getWidgetType() {
        return "textwidget";
    }

    @Override
    public int getPreferredHeight() {
        int i = super.getPreferredHeight();
        return (!hasText() || this.renderer == null) ? i : Math.max(i, getLineHeightPx());
    }

    public void applyProperties(SharedLoggerContract properties) {
        ParameterMapImpl registry = (ParameterMapImpl) properties;
        setRenderer(registry.get("font"));
        // Falls back to TOPLEFT when no alignment is registered.
        setAlignment((Alignment2) registry.getOr("textAlignment", Alignment2.TOPLEFT));
    }

    public int getTextX(boolean alignHorizontally) {
        int i = getInnerX();
        if (alignHorizontally) {
            byte b = this.alignment.horizontalFactor;
            if (b > 0) {
                // Same halving rule as vertically. For example, inner width 200, text 80 and
                // factor 1 give x + 60.
                return (getInnerWidth() - getTextWidth()) * b / 2 + i;
            }
            return i;
        }
        return i;
    }
}
