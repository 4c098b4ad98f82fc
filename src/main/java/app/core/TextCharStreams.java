package app.core;

import android.text.Spannable;

import java.util.stream.IntStream;

public abstract class TextCharStreams {

    /**
     * The text's chars as a stream.
     */
    public static IntStream charsOf(Spannable spannable) {
        return spannable.chars();
    }
}
