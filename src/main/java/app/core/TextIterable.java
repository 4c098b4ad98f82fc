/*
 * Holds a text range and a FoldFunction named breaker; iterator() creates a fresh TextIterator
 * given this object on each call.
 */
package app.core;

import java.util.Iterator;

public final class TextIterable implements ItemSequence
{
  public final CharSequence text;
  public final int start;
  public final int end;
  public final FoldFunction breaker;

  public TextIterable(String text, int start, int end, FoldFunction breaker)
  {
    this.text = text;
    this.start = start;
    this.end = end;
    this.breaker = breaker;
  }

  @Override
  public final Iterator iterator()
  {
    return new TextIterator(this);
  }
}
