package app.core;

import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;


import java.util.stream.IntStream;

/**
 * Spannable that forwards every read to a delegate and swaps a precomputed delegate for a plain
 * SpannableString copy before the first span change. setSpan and removeSpan both call
 * ensureMutable first. The copied flag makes that check run once, so later changes go straight to
 * whichever delegate was chosen. The no-argument constructor leaves delegate null, so delegate
 * must be assigned before any call.
 */
public final class SpannableWrapper implements Spannable {
    public Spannable delegate;
    public boolean copied = false;

    public SpannableWrapper(Spannable delegate) {
        this.delegate = delegate;
    }

    public SpannableWrapper() {}

    @Override
    public char charAt(int index) {
        return delegate.charAt(index);
    }

    @Override
    public IntStream chars() {
        // Both streams come from helpers that read the delegate, not this wrapper's charAt.
        return TextCharStreams.charsOf(this.delegate);
    }

    @Override
    public IntStream codePoints() {
        return TextStreams.codePointStream(this.delegate);
    }

    @Override
    public int getSpanEnd(Object tag) {
        return delegate.getSpanEnd(tag);
    }

    @Override
    public int getSpanFlags(Object tag) {
        return delegate.getSpanFlags(tag);
    }

    @Override
    public int getSpanStart(Object tag) {
        return delegate.getSpanStart(tag);
    }

    @Override
    public Object[] getSpans(int start, int end, Class kind) {
        return delegate.getSpans(start, end, kind);
    }

    @Override
    public int length() {
        return delegate.length();
    }

    @Override
    public int nextSpanTransition(int start, int limit, Class kind) {
        return delegate.nextSpanTransition(start, limit, kind);
    }

    @Override
    public void removeSpan(Object what) {
        ensureMutable();
        delegate.removeSpan(what);
    }

    // Replaces a precomputed delegate by a plain copy once, before the first change.
    public void ensureMutable() {
        Spannable source = delegate;
        if (!copied) {
            boolean needsCopy;
            // Below API 28 the check goes through ColorMode, otherwise through
            // PrecomputedTextCheck.
            if (Build.VERSION.SDK_INT < 28) {
                needsCopy = (new ColorMode()).isPrecomputed(source);
            } else {
                needsCopy = (new PrecomputedTextCheck()).isPrecomputed(source);
            }
            if (needsCopy) {
                delegate = new SpannableString(source);
            }
            // Set even when no copy was made, so the check never repeats for this wrapper.
            copied = true;
        }
    }

    @Override
    public void setSpan(Object what, int start, int end, int flags) {
        ensureMutable();
        delegate.setSpan(what, start, end, flags);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return delegate.subSequence(start, end);
    }

    @Override
    public String toString() {
        return delegate.toString();
    }

}
