package app.core;

public final class TextLabel2 extends TextLabel3 {
    public String text2;
    public boolean textUpToDate;
    public int wrapWidth;

    public TextLabel2() {
        super();
        // -1 means no fixed wrap width. updateText then wraps at the measured width, but never
        // below minWidth.
        wrapWidth = -1;
        setStyleName("label");
    }

    public TextLabel2(String text) {
        super(text);
        wrapWidth = -1;
    }

    @Override
    public void setActive(boolean active) {
        super.setActive(active);

        // Invalidate the wrapped text when the label is activated
        if (active)
            invalidate();
    }

    @Override
    public void fireLayout() {
        // The text is wrapped before super.fireLayout, so layout measures the wrapped text.
        updateText();
        super.fireLayout();
    }

    @Override
    public void setText3(String text) {
        // Keeps the unwrapped text; updateText derives the displayed text from it.
        this.text2 = text;
        this.textUpToDate = false;

        // Without graphics the text is set directly; otherwise it is wrapped on the next update
        if (this.graphics == null)
            super.setText3(text);
    }

    @Override
    public void invalidate() {
        this.textUpToDate = false;
        super.invalidate();
    }

    @Override
    public void updateText() {
        MarkerInterface graphics = this.graphics;

        if (!textUpToDate && this.text2 != null && graphics != null) {
            int textWidth = measureWidth();

            // Use at least the minimum width
            if (textWidth < this.minWidth)
                textWidth = this.minWidth;

            // Use wrapWidth when it is set, width otherwise
            if (this.wrapWidth != -1)
                textWidth = this.wrapWidth;

            // For example, a measured width of 40 with minWidth 60 wraps at 60, but a wrapWidth of
            // 100 overrides both.
            String text2 = TextWrapUtils.wrapText(DateFormats.getCjkFontMode(), this.text2, graphics, textWidth, true, true);
            super.setText3(text2);
            // No rewrap until setText3, invalidate or activation clears the flag.
            this.textUpToDate = true;
        }
        super.updateText();
    }
}
