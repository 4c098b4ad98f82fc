/*
 * Wraps an encoded string and a format field, and reports widths from the string's segment
 * encoding. A first char of 0 marks text whose content starts at index 2. Otherwise char 1 carries
 * an optional prefix length. getMaxValue counts code points in length-prefixed segments,
 * getOverride reads a width from the header chars, and resolve appends the segments to a
 * FormattedStringBuilder.
 */
package app.core;

import java.text.Format;

// Segment lengths are encoded in the text as chars offset by 256.
public final class FormattedRun implements StyleSource {
    public final String text;
    public final Format.Field field;

    public FormattedRun(String text, Format.Field field) {
        this.text = text;
        this.field = field;
    }

    @Override
    public final int getMaxValue() {
        int result = 0;
        int i = 1;
        // Scanning starts at index 1; each char is read as a length, and a positive one skips over
        // that many chars after counting their code points. Example: char 1 equal to 259 followed
        // by "abc" adds 3.
        while (i < this.text.length()) {
            int i2 = i + 1;
            int codeValue = this.text.charAt(i) - 256;
            if (codeValue > 0) {
                int start = i2;
                int end = i2 + codeValue;
                result += Character.codePointCount(this.text, start, end);
                i = end;
            } else {
                i = i2;
            }
        }
        return result;
    }

    @Override
    public final int getOverride() {
        int result = 0;
        // Single-char text gives 0; a leading 0 char means everything after the two header chars
        // counts; otherwise a char 1 above 256 gives its encoded length.
        if (this.text.length() != 1) {
            if (this.text.charAt(0) == 0) {
                result = this.text.length() - 2;
            } else if (this.text.charAt(1) > 256) {
                result = this.text.charAt(1) - 256;
            }
        }
        return result;
    }

    @Override
    public final int resolve(int baseWidth, FormattedStringBuilder attributes) {
        int totalWidth = 0;
        int i = 0;
        Format.Field field = this.field;
        if (this.text.charAt(0) == 0) {
            // With a leading 0 char the whole text from index 2 is added in one call, spanning
            // positions 0 to baseWidth.
            return attributes.appendRange(0, baseWidth, this.text, 2, this.text.length(), field);
        }
        int i2 = 2;
        // A nonzero char 1 encodes a prefix segment that is appended at position 0; its width then
        // shifts where the next segment is inserted.
        if (this.text.charAt(1) != 0) {
            int sum = this.text.charAt(1);
            totalWidth = 0 + attributes.append(0, this.text, 2, sum - 254, field);
            i2 = sum - 253;
            i = totalWidth;
        }
        if (i2 < this.text.length()) {
            int sum2 = this.text.charAt(i2) - 256;
            // The second segment's length is read at i2, and the segment is inserted after the
            // prefix width plus baseWidth.
            return totalWidth + attributes.append(i + baseWidth, this.text, i2 + 1, (i2 + 1) + sum2, field);
        }
        return totalWidth;
    }
}
