/*
 * Reads code points for a parser, from the pending string at offset while one is set and otherwise
 * from text at the ParsePosition index, dropping pending once its end is reached. next can skip
 * characters that BufferChecks reports as skippable, stop on '$' and decode a backslash escape.
 * saveState and restoreState copy pending, offset and index out and back, so a caller can rewind.
 */
package app.core;

import android.os.Bundle;
import android.util.Log;

import java.util.Objects;

import java.text.ParsePosition;
import java.util.concurrent.CountDownLatch;

/**
 * Reads code points from a string at a ParsePosition, or from a pending
 * buffer first while one is set.
 */
public final class StringCursor implements BundleListener {
    public final Object text;
    public final Object lock;
    public final Object position;
    public Object pending;
    public int offset;
    public boolean escaped;

    public StringCursor(String text, ParsePosition position) {
        // The position index must not exceed the text length; lock and pending start as null.
        if (text == null || position.getIndex() > text.length()) {
            throw new IllegalArgumentException();
        }
        this.text = text;
        this.lock = null;
        this.position = position;
        this.pending = null;
    }

    /** Reads the next code point, advancing the index. */
    public int next(int flags) {
        // escaped is reset on each call and set only when the result came from an escape.
        escaped = false;
        int c;
        do {
            c = peek();
            advance(CharUtils.charCount(c));
            // Each code point is advanced past as it is read. Flag 1 stops on '$' only when
            // reading text, and it checks before the skip test; flag 4 keeps skipping while
            // isSkippable holds.
            if (c == '$' && pending == null && (flags & 1) != 0) {
                break;
            }
        } while ((flags & 4) != 0 && BufferChecks.isSkippable(c));

        if (c == '\\' && (flags & 2) != 0) {
            String txt = pending != null ? (String) pending : (String) text;
            int idx = pending != null ? offset : ((ParsePosition) position).getIndex();
            // The escape is parsed from just after the backslash. The result holds the code point
            // above the low 8 bits and the chars used in those bits, so 0x4102 yields 'A' and
            // consumes 2.
            int u = ObjectUtils.parseEscape(idx, txt.length(), txt);
            if (u < 0) {
                throw new IllegalArgumentException("Invalid escape");
            }
            int codePoint = u >> 8;
            consume(u & 0xff);
            c = codePoint;
            escaped = true;
        }
        return c;
    }

    /** Reads the current code point without advancing. */
    public int peek() {
        if (pending != null) {
            return CharUtils.codePointAt(offset, (String) pending);
        }
        int index = ((ParsePosition) position).getIndex();
        return index < ((String) text).length()
                ? CharUtils.codePointAt(index, (String) text)
                : -1;
    }

    public void consume(int count) {
        if (count < 0) throw new IllegalArgumentException();
        if (pending != null) {
            offset += count;
            if (offset > ((String) pending).length()) {
                throw new IllegalArgumentException();
            }
            if (offset == ((String) pending).length()) {
                pending = null;
            }
        } else {
            // Running past the end throws, with the ParsePosition already moved; with pending,
            // landing exactly on its end drops it.
            int newIndex = ((ParsePosition) position).getIndex() + count;
            ((ParsePosition) position).setIndex(newIndex);
            if (newIndex > ((String) text).length()) {
                throw new IllegalArgumentException();
            }
        }
    }

    public void advance(int count) {
        if (pending != null) {
            offset += count;
            if (offset == ((String) pending).length()) {
                pending = null;
            }
        } else {
            ((ParsePosition) position).setIndex(((ParsePosition) position).getIndex() + count);
            // advance clamps the text index at the text length instead of throwing, so peek then
            // returns -1.
            if (((ParsePosition) position).getIndex() > ((String) text).length()) {
                ((ParsePosition) position).setIndex(((String) text).length());
            }
        }
    }

    public ParseState saveState(ParseState state) {
        if (state == null) {
            state = new ParseState(0);
        }
        // pending is cast to String, so it must hold a String or null when saving.
        state.buffer = (String) pending;
        state.offset = offset;
        state.index = ((ParsePosition) position).getIndex();
        return state;
    }

    public void restoreState(ParseState state) {
        pending = state.buffer;
        ((ParsePosition) position).setIndex(state.index);
        offset = state.offset;
    }

    @Override
    public void onRestore(Bundle state) {
        synchronized (lock) {
            Objects.toString(state);
            Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE);
            pending = new CountDownLatch(1);
            escaped = false;
            ((DataHub) text).onRestore(state);
            throw null;
        }
    }

    @Override
    public String toString() {
        int index = ((ParsePosition) position).getIndex();
        // For text "abc" at index 1, the parts joined are "a", "|" and "bc"; pending and offset
        // are not shown.
        return DuelUtils.concatAll(
            ((String) text).substring(0, index),
            "|",
            ((String) text).substring(index));
    }
}
