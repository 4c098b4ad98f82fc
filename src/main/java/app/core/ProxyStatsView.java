/*
 * Presents a size range read from the parent's theme tag as a board model. valueAt, indexOf and
 * sizeOf return its min, max and preferred values whatever argument they get, and assign ignores
 * writes.
 */
package app.core;

public final class ProxyStatsView extends BoardModel {
  public final Background parent;

  public final String key;

  @Override
  public final int valueAt(int col) {
    return this.getStats().min;
  }

  @Override
  public final int indexOf(int row) {
    return this.getStats().max;
  }

  @Override
  public final void assign(int row, int col, int value) {
  }

  @Override
  public final int sizeOf(int row) {
    return this.getStats().preferred;
  }

  public ProxyStatsView(Background parent, String key) {
    this.parent = parent;
    this.key = key;
  }

  public final SizeRange getStats() {
    // The tag is read again on every call, so a replaced tag takes effect at once; a non-null tag
    // must be a ParameterMapImpl or the cast fails.
    Object tag = this.parent.tag;
    // Without a tag, or when the theme holds no size under the key, DEFAULT_SIZE is returned.
    if (tag!=null) {
      SizeRange fallback = Background.DEFAULT_SIZE;
      return (SizeRange)((ParameterMapImpl)tag).getValue(this.key, true, SizeRange.class, fallback);
    }
    return Background.DEFAULT_SIZE;
  }
}
