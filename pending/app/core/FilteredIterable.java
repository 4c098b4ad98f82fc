package app.core;

import app.core.XT0;
import java.util.Iterator;

public final class FilteredIterable implements XT0 {
  public final XT0 source;
  public final ValueFunction filter;

  public FilteredIterable(TextIterable textIterable, CompositeFunction compositeFunction) {
    source = textIterable;
    filter = compositeFunction;
  }

  @Override
  public final Iterator iterator() {
    // Each call returns a new iterator, so iteration can be repeated.
    return new CodePointIterator(this);
  }
}
