/*
 * Pairs a text source with a function and iterates them through a CodePointIterator, which is
 * given this whole object rather than its two fields.
 */
package app.core;

import java.util.Iterator;

public final class FilteredIterable implements ItemSequence {
  public final ItemSequence source;
  public final ValueFunction filter;

  public FilteredIterable(TextIterable textIterable, CompositeFunction compositeFunction) {
    source = textIterable;
    filter = compositeFunction;
  }

  @Override
  public final Iterator iterator() {
    return new CodePointIterator(this);
  }
}
