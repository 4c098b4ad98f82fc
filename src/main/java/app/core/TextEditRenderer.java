/*
 * Displays and edits an EditField's text. updateText picks the composition or the buffer's
 * resolved text, wraps it when wrapMode is not -1, masks it when needed and stores the result in
 * cachedText. clearText and deleteChar edit the buffer through replaceRange, convert cursor
 * indexes to buffer offsets with offsetAt, and notify the editor with fireKey. paint flushes a
 * pending commit and sets bottomInset and then leftPadding, which drawSelection relies on, before
 * highlighting the selection and rendering the text.
 */
package app.core;

/**
 * TextEditRenderer is the widget that renders the text content of an {@link EditField},
 * including the highlight of its selection.
 */
public final class TextEditRenderer extends TextWidget {

    public final EditField editor;
    public final PlaceholderText buffer;
    /**
     * Starts empty, so charAt reads the raw buffer until updateText has run.
     */
    public String cachedText = "";
    /**
     * The cursor width while the field is focused or showCursorAlways is set, otherwise 0;
     * getTextX subtracts it.
     */
    public int bottomInset;
    public int leftPadding;

    public TextEditRenderer(final EditField ef, final SelectionController selection) {
        super(selection, false);
        buffer = new PlaceholderText();
        this.editor = ef;
    }

    public final void updateText() {
        final String textToWrap = (editor.hasComposition()) ? editor.composition.toString() : buffer.resolvePlaceholders();
        if (editor.wrapMode != -1) {
            // This must be checked before cachedText is replaced, because it compares against the
            // old length.
            final boolean adjustCursor = editor.cursor >= cachedText.length();
            cachedText = TextWrapUtils.wrapText(editor.wrapMode, textToWrap, editor.model.renderer, editor.getInnerWidth() - 8, false, false);

            if (adjustCursor) editor.cursor = cachedText.length();
        } else cachedText = textToWrap;
        // A masked field (a password: EditField.masked) shows a dot for each character.
        if (editor.masked) cachedText = new RepeatedCharSequence(buffer, '\u2022').toString();

        this.setText(cachedText);
    }

    /**
     * Indexes are in displayed text and are not range-checked here.
     */
    public final char charAt(final int index) {
        if (cachedText.isEmpty()) {
            return buffer.buffer.charAt(index);
        }
        return cachedText.charAt(index);
    }

    /**
     * Selection bounds become buffer offsets; count holds the end offset, so count - start is the
     * removed length.
     */
    public final void clearText() {
        final int start = editor.offsetAt(editor.selectionStart);
        final int count = editor.offsetAt(editor.selectionEnd);

        // When the whole buffer is selected it is emptied, the text is refreshed and the cursor is
        // reset to 0.
        if (count - start >= buffer.buffer.length()) {
            buffer.replaceRange(0, buffer.buffer.length(), "");
            this.updateText();
            editor.cursor = 0;
            editor.moveCursor(0, false);
        } else if (count - start > 0) {
            // Only a non-negative result from replaceRange moves the cursor to start's display
            // index and collapses the selection.
            if (buffer.replaceRange(start, count - start, "") >= 0) {
                editor.cursor = editor.indexAt(start);
                editor.selectionStart = 0;
                editor.selectionEnd = 0;
                editor.fireKey(0, true);
            }
        }
    }

    /**
     * forward false removes the character before the cursor, true the one after it. Read-only
     * fields and empty text are ignored, and an existing selection is cleared instead.
     */
    public final void deleteChar(final boolean forward) {
        if (!editor.readOnly && cachedText.length() >= 1) {
            if (editor.hasSelection()) {
                clearText();
                editor.fireKey(0x70, true);
            } else {
                if (!forward) {
                    if (editor.cursor < 1) return;
                    // Backspace: remove the character before the cursor
                    final int offset = editor.offsetAt(editor.cursor);
                    final int prevOffset = editor.offsetAt(editor.cursor - 1);

                    int start;
                    // If two cursor positions map to the same offset, for example both at 5, one
                    // character is taken: start 4, count 1.
                    if (prevOffset >= offset && offset > 0) start = offset - 1;
                    else start = prevOffset;

                    // Number of buffer characters to remove
                    final int count = offset - start;

                    if (count > 0) {
                        if (buffer.replaceRange(start, count, "") >= 0) {
                            // orig is read before fireKey. If orig is past the text's length after
                            // the event, the current cursor is kept, otherwise it moves back one;
                            // either way it is clamped to 0..length.
                            final int orig = editor.cursor;
                            editor.fireKey(0x70, true);
                            // Clamp the cursor position after text update
                            editor.cursor = MathUtils.clampInt((orig > cachedText.length())
                                ? editor.cursor : editor.cursor - 1, 0, cachedText.length());
                        }
                    }
                } else {
                    if (editor.cursor >= cachedText.length()) return;

                    // Delete: remove the character after the cursor
                    final int offset = editor.offsetAt(editor.cursor);
                    final int nextOffset = editor.offsetAt(editor.cursor + 1);

                    int end;
                    // Example: offset 7 and nextOffset 7 inside the model text give end 8 and
                    // count 1.
                    if (nextOffset > offset || offset >= editor.model.getText().length()) end = nextOffset;
                    else end = offset + 1;
                    // Number of buffer characters to remove
                    final int count = end - offset;
                    if (count > 0) {if (buffer.replaceRange(offset, count, "") >= 0) editor.fireKey(0x70, true);}
                }
            }
        }
    }

    @Override
    public final void paint(final DrawContext view) {
        // The pending commit is flushed first, so the drawn text and selection include it.
        if (editor.pendingCommit) editor.commit(editor.commitFlag);
        this.bottomInset = ((editor.isFocused() || editor.showCursorAlways)) ? editor.cursorWidth : 0;
        // Computed after bottomInset, since getTextX subtracts it.
        this.leftPadding = getTextX(true);

        final boolean hasSelection = editor.hasSelection();
        final SelectionController selection = this.states;

        if (hasSelection && (editor.isFocused() || editor.showCursorAlways)) {
            // Walks the buffer line by line, drawing each line's share of the selection with y
            // advancing by lineHeight; p moves past the character at e, so the loop ends only if
            // lineEnd(p) is at least p.
            if (editor.multiline) {
                final int length = buffer.buffer.length();

                int p = 0;
                int y = getTextY();
                final int lineH = editor.lineHeight();
                while (p < length) {
                    final int e = editor.lineEnd(p);
                    drawSelection(p, e, y);
                    y += lineH;
                    p = e + 1;
                }
            } else drawSelection(0, buffer.buffer.length(), getTextY());
        }

        this.renderText(selection);
    }

    /**
     * b and b1 bound one line in the buffer. Nothing is drawn without an overlay or when the
     * selection misses the line. The highlight starts at the width of text from b to selStart, or
     * at 0 when the selection began on an earlier line.
     */
    public final void drawSelection(final int b, final int b1, final int y) {
        final EditField editor = this.editor;
        final int selStart = editor.selectionStart;
        final int selEnd = editor.selectionEnd;
        if (editor.overlay == null || selEnd <= b || selStart > b1) return;

        final int baseX = leftPadding;
        final FontRenderer renderer = (FontRenderer) this.renderer;
        final int startWidth = (renderer != null && selStart > b) ? renderer.computeDisplayedTextWidth(text, b, selStart) : 0;
        final int beginX = startWidth + baseX;
        final int endX;
        // A selection continuing past this line is highlighted to the area's right edge.
        if (b1 < selEnd) {
            endX = measureEnd();
        } else {
            final int rightInsetBase = leftPadding;
            final FontRenderer renderer2 = (FontRenderer) this.renderer;
            final int endWidth = (renderer2 != null && selEnd > b) ? renderer2.computeDisplayedTextWidth(text, b, selEnd) : 0;
            endX = endWidth + rightInsetBase;
        }

        // Example: with a baseline of 12 the rectangle starts 5 below y, and its height is the
        // font's line height.
        editor.overlay.drawRect(HighlightStyle.SELECTION, states, beginX,
                y + ((FontRenderer) renderer).getBaseLine() / 2 - 1, (endX - beginX), ((FontRenderer) renderer).getLineHeight());
    }

    /** The right edge of the text area: where a selection that runs past its line is highlighted to. */
    public final int measureEnd() {
        return getInnerX() + getInnerWidth();
    }

    @Override
    public final int getTextX(final boolean withPadding) {
        final int base = getInnerX();
        int alignedX = base;

        // Shift by the alignment's share of the unused width
        if (withPadding && this.alignment.horizontalFactor > 0) {
            final int width = getInnerWidth();
            final int textWidth = getTextWidth();
            final int slack = Math.max(0, width - textWidth);
            alignedX += (slack * this.alignment.horizontalFactor) / 2;
        }

        final int insetRight = this.bottomInset;
        return alignedX - insetRight;
    }

    @Override
    public final void dispose() {
        super.dispose();
    }

    /**
     * Returns the raw buffer, not the wrapped or masked cachedText.
     */
    public final String getText() {
        return buffer.buffer.toString();
    }

    @Override
    public final String getWidgetType() {
        return "textrenderer";
    }

    @Override
    public final void invalidate() {
        // Commits only when the editor asks for a flush, always passing true, while paint passes
        // commitFlag.
        if (editor.needsFlush) editor.commit(true);
    }
}
