package app.core;

import android.text.Spannable;

import j$.util.stream.IntStream;
import j$.util.stream.IntStream$VivifiedWrapper;

public abstract class TextCharStreams {

    /**
     * Wraps the platform char stream as the desugared IntStream type.
     */
    public static IntStream charsOf(Spannable spannable) {
        return IntStream$VivifiedWrapper.convert(spannable.chars());
    }
}
