package app.core;

import java.util.Arrays;

/**
 * Text being built with a field (such as integer, sign or literal) attached to each char. Text can
 * be inserted at either end cheaply: the chars sit in the middle of a larger array, from offset on.
 */
public class FormattedStringBuilder implements CharSequence {

    public char[] chars = new char[40];
    /** The field of each char, parallel to chars. */
    public Object[] classes = new Object[40];
    /** Where the text starts in chars. */
    public int offset = 20;
    public int length;
    /** A position callers keep, such as the start of the current part. */
    public int mark;
    /** The field text gets when none is given. */
    public Object defaultAttribute;

    public FormattedStringBuilder() {
    }

    @Override
    public int length() {
        return length;
    }

    @Override
    public char charAt(int index) {
        return chars[offset + index];
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        FormattedStringBuilder other = new FormattedStringBuilder();
        other.insertChars(0, Arrays.copyOfRange(chars, offset + start, offset + end),
                Arrays.copyOfRange(classes, offset + start, offset + end));
        return other;
    }

    @Override
    public String toString() {
        return new String(chars, offset, length);
    }

    /** Opens count places at index and returns where they start in chars. */
    private int prepareForInsert(int index, int count) {
        if (index == 0 && offset - count >= 0) {
            offset -= count;
            length += count;
            return offset;
        }
        if (index == length && offset + length + count <= chars.length) {
            length += count;
            return offset + length - count;
        }
        int newLength = length + count;
        char[] newChars = chars;
        Object[] newFields = classes;
        int newOffset = offset;
        if (newLength > chars.length) {
            int capacity = newLength * 2;
            newOffset = capacity / 2 - newLength / 2;
            newChars = new char[capacity];
            newFields = new Object[capacity];
        } else {
            newOffset = chars.length / 2 - newLength / 2;
            newChars = new char[chars.length];
            newFields = new Object[chars.length];
        }
        System.arraycopy(chars, offset, newChars, newOffset, index);
        System.arraycopy(chars, offset + index, newChars, newOffset + index + count, length - index);
        System.arraycopy(classes, offset, newFields, newOffset, index);
        System.arraycopy(classes, offset + index, newFields, newOffset + index + count, length - index);
        chars = newChars;
        classes = newFields;
        offset = newOffset;
        length = newLength;
        return offset + index;
    }

    private int insertChars(int index, char[] text, Object[] fields) {
        int position = prepareForInsert(index, text.length);
        for (int i = 0; i < text.length; i++) {
            chars[position + i] = text[i];
            classes[position + i] = fields == null ? defaultAttribute : fields[i];
        }
        return text.length;
    }

    /** Inserts part of a text at index with one field; returns how many chars went in. */
    public int append(int index, CharSequence text, int start, int end, Object field) {
        int count = end - start;
        int position = prepareForInsert(index, count);
        for (int i = 0; i < count; i++) {
            chars[position + i] = text.charAt(start + i);
            classes[position + i] = field == null ? defaultAttribute : field;
        }
        return count;
    }

    /** Inserts a whole text at index with one field; returns how many chars went in. */
    public int consume(CharSequence text, Object field, int index) {
        if (text.length() == 0) return 0;
        return append(index, text, 0, text.length(), field);
    }

    public int insert(CharSequence text, Object field, int index) {
        return consume(text, field, index);
    }

    public int measure(CharSequence text, Object field, int index) {
        return consume(text, field, index);
    }

    /** Inserts chars with their own fields at index; returns how many went in. */
    public int appendFields(int index, char[] text, Object[] fields) {
        return insertChars(index, text, fields);
    }

    /**
     * Replaces the chars from start to end with part of another text, in one field; returns the
     * change in length.
     */
    public int appendRange(int start, int end, CharSequence text, int textStart, int textEnd, Object field) {
        int thisLength = end - start;
        int otherLength = textEnd - textStart;
        int delta = otherLength - thisLength;
        if (delta > 0) {
            prepareForInsert(start, delta);
        } else if (delta < 0) {
            System.arraycopy(chars, offset + start - delta, chars, offset + start, length - start + delta);
            System.arraycopy(classes, offset + start - delta, classes, offset + start, length - start + delta);
            length += delta;
        }
        for (int i = 0; i < otherLength; i++) {
            chars[offset + start + i] = text.charAt(textStart + i);
            classes[offset + start + i] = field == null ? defaultAttribute : field;
        }
        return delta;
    }

    public int appendSeparator(int start, int end, CharSequence text, int textStart, int textEnd, Object field) {
        return appendRange(start, end, text, textStart, textEnd, field);
    }

    /** Appends a text at the end; with a span, the span is the field of its chars. */
    public int addSegment(CharSequence text, Object span, int partOffset) {
        return consume(text, span, length);
    }
}
