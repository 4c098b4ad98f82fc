/*
 * Accumulates text in a StringBuilder while keeping each run of code points ordered by a class
 * value looked up in charTable: an incoming code point whose nonzero class is lower than the class
 * of the last one is inserted earlier instead of at the end. The text either goes straight into
 * the caller's StringBuilder or into a private buffer that flushSegment forwards to another
 * Appendable. pendingClass holds the class of the last code point, and committedLength marks the
 * prefix that backward scans may not cross. The plain append methods and deleteLast reset both, so
 * text added that way is never reordered.
 */
package app.core;

import java.io.IOException;

public final class LineBreakAppender implements Appendable {

    /**
     * Source of class values; code points below its minClassCodePoint count as class 0 without a
     * lookup.
     */
    public final PropertyValueSet charTable;
    public final Appendable       output;
    /**
     * True when output is a StringBuilder, in which case buffer is that same object and text is
     * written in place.
     */
    public final boolean          appendsDirectly;
    /**
     * Either the caller's builder or a private one holding text not yet handed to output.
     */
    public final StringBuilder    buffer;
    public int                    scanPos;      // right boundary (exclusive) for backward scanning
    public int                    savedPos;     // position before the last code point read backward
    public int                    committedLength;  // safe minimum length for backward scanning
    /**
     * Class of the last code point added; 0 means no later code point can be moved in front of it.
     */
    public int                    pendingClass;

    public LineBreakAppender(PropertyValueSet charTable, Appendable output, int initialCapacity) {
        this.charTable = charTable;
        this.output    = output;

        if (output instanceof StringBuilder) {
            this.appendsDirectly = true;
            this.buffer          = (StringBuilder) output;
            buffer.ensureCapacity(initialCapacity);
            committedLength = 0;

            // Existing text in the caller's builder is examined so that later code points can
            // still be reordered against its trailing run.
            if (buffer.length() == 0)
                pendingClass = 0;
            else {
                scanPos      = buffer.length();
                pendingClass = readPreviousClass();
                if (pendingClass > 1) {
                    // After the loop savedPos sits just after the last code point of class 0 or 1,
                    // or at 0 if there is none, and it becomes the committed boundary; e.g. a
                    // class-0 base followed by marks of class 230 and 220 gives pendingClass 220
                    // and committedLength 1.
                    while (readPreviousClass() > 1) {
                        // skip back past code points with a class above 1
                    }
                }
                committedLength = savedPos;
            }
        } else {
            this.appendsDirectly = false;
            this.buffer          = new StringBuilder();
            committedLength      = 0;
            pendingClass         = 0;
        }
    }

    @Override
    public Appendable append(char c) {
        buffer.append(c);
        // Plain appends clear the pending class and commit everything, so later code points are
        // never moved in front of this text.
        pendingClass = 0;
        committedLength = buffer.length();
        return this;
    }

    @Override
    public Appendable append(CharSequence csq) {
        if (csq.length() != 0) {
            buffer.append(csq);
            pendingClass    = 0;
            committedLength = buffer.length();
        }
        return this;
    }

    @Override
    public Appendable append(CharSequence csq, int start, int end) {
        appendSegment(start, end, csq);
        return this;
    }

    public void appendSegment(int start, int end, CharSequence csq) {
        // An empty range returns before touching state, so it does not clear pendingClass.
        if (start == end) return;

        buffer.append(csq, start, end);
        pendingClass    = 0;
        committedLength = buffer.length();
    }

    // appends the segment; with a separate output the buffer is flushed to it first

    public void flushSegment(int start, int end, CharSequence csq) {
        if (appendsDirectly) {
            buffer.append(csq, start, end);
            committedLength = buffer.length();
        } else {
            try {
                // The buffered text goes out before the segment to keep their order, and the
                // buffer is emptied only after both appends return.
                output.append(buffer).append(csq, start, end);
                buffer.setLength(0);
                committedLength = 0;
            } catch (IOException e) {
                // An IOException from the output is wrapped in the unchecked GameException, and
                // the buffer is then not cleared.
                throw new GameException(e);
            }
        }
        pendingClass = 0;
    }

    /**
     * Takes the classes of the range's first and last code points from the caller; if the first
     * must move back into the pending run, every code point goes through appendWithClass,
     * otherwise the range is copied in one step.
     */
    public void appendWithBreaks(CharSequence csq, int fieldStart, int fieldEnd,
            boolean isCompact, int firstClass, int lastClass) {

        if (fieldStart == fieldEnd) return;

        if (pendingClass > firstClass && firstClass != 0) {
            int cp   = Character.codePointAt(csq, fieldStart);
            int next = fieldStart + Character.charCount(cp);
            insertBreak(cp, firstClass);

            while (next < fieldEnd) {
                cp = Character.codePointAt(csq, next);
                next += Character.charCount(cp);

                // Inner code points get their class from the table, through classOf in compact
                // mode or lookupClass otherwise; the final one reuses lastClass.
                int above = next < fieldEnd ?
                        (isCompact ?
                                PropertyValueSet.classOf(charTable.getValue(cp))
                                : charTable.lookupClass(charTable.getValue(cp)))
                        : lastClass;

                appendWithClass(cp, above);
            }
        } else {
            if (lastClass <= 1) {
                // The whole field is committed if it ends with class 0 or 1, or only one char past
                // the old end if it starts with one; otherwise the boundary stays put, so the
                // field stays reorderable with earlier text.
                committedLength = buffer.length() + (fieldEnd - fieldStart);
            } else if (firstClass <= 1) {
                committedLength = buffer.length() + 1;
            }
            buffer.append(csq, fieldStart, fieldEnd);
            pendingClass = lastClass;
        }
    }

    /**
     * Class 0 never moves; e.g. with pending 230 an incoming 220 is placed before the 230 code
     * point, and pendingClass keeps the class of whatever is still last.
     */
    public void appendWithClass(int cp, int lineBreakVal) {
        if (pendingClass > lineBreakVal && lineBreakVal != 0) {
            insertBreak(cp, lineBreakVal);
        } else {
            buffer.appendCodePoint(cp);
            pendingClass = lineBreakVal;
            if (lineBreakVal <= 1) committedLength = buffer.length();
        }
    }

    public void insertBreak(int cp, int lineBreakVal) {
        // savedPos starts at the end and scanPos then steps over the last code point, which is
        // already known to outrank lineBreakVal.
        scanPos = savedPos = buffer.length();
        scanPos = buffer.offsetByCodePoints(savedPos, -1);

        // backward scan past code points with a higher class
        do {
        } while (readPreviousClass() > lineBreakVal);

        // When the scan stops, savedPos is just after the first code point of class at or below
        // lineBreakVal, or at committedLength, and the new code point goes there.
        if (cp <= Character.MAX_VALUE) {
            buffer.insert(savedPos, (char) cp);
            if (lineBreakVal <= 1) committedLength = savedPos + 1;
        } else {
            // A supplementary code point takes two chars, hence the +2 on the committed boundary.
            buffer.insert(savedPos, Character.toChars(cp));
            if (lineBreakVal <= 1) committedLength = savedPos + 2;
        }
    }

    public int readPreviousClass() {
        savedPos = scanPos;

        // Reaching committedLength ends the scan with class 0, so scans never step into committed
        // text.
        if (committedLength >= savedPos)
            return 0;

        final int cp = buffer.codePointBefore(savedPos);
        scanPos -= Character.charCount(cp);

        return cp < charTable.minClassCodePoint ? 0
                : PropertyValueSet.classOf(charTable.getValue(cp));
    }

    /**
     * n counts chars, not code points; removing text also clears pendingClass and commits what
     * remains.
     */
    public void deleteLast(int n) {
        int map = buffer.length();
        buffer.delete(map - n, map);
        pendingClass    = 0;
        committedLength = buffer.length();
    }
}
