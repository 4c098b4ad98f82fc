package app.core;

import android.text.Spannable;

import java.util.stream.IntStream;

public abstract class TextStreams {
  /**
   * The text's code points as a stream.
   */
  public static IntStream codePointStream(Spannable text) {
    return text.codePoints();
  }
}
