package app.core;

/**
 * 文本序列
 */
public final class TextSequence2 implements CharSequence {

    /** The text that this sequence represents */
    public final FormattedStringBuilder text;

    public final Renderable resolver;

    public TextSequence2(FormattedStringBuilder text, DigitBuffer resolver) {
        this.text = text;
        this.resolver = resolver;
    }

    @Override
    public final char charAt(int index) {
        return this.text.charAt(index);
    }

    @Override
    public final int length() {
        // Length is the length field, not the size of the chars array.
        return this.text.length;
    }

    @Override
    public final CharSequence subSequence(int start, int end) {

        FormattedStringBuilder text = this.text;
        // Bounds use length; the copy starts at offset, so offset 4, start 1, end 3 copies chars 5
        // and 6.
        if (start >= 0 && end <= text.length && end >= start) {
            return new String(text.chars, text.offset + start, end - start);
        } else {
            text.getClass();
            throw new IndexOutOfBoundsException();
        }
    }

    @Override
    public final String toString() {
        return this.text.toString();
    }
}
