package app.core;

import android.text.Spannable;

import j$.util.stream.IntStream;
import j$.util.stream.IntStream$VivifiedWrapper;

public abstract class TextStreams {
  /**
   * Wraps the platform code point stream as the desugared j$ IntStream type.
   */
  public static IntStream codePointStream(Spannable text) {
    return IntStream$VivifiedWrapper.convert(text.codePoints());
  }
}
