package app.core;

public abstract class LabeledValue extends ElementBase {

  /** Case-insensitive prefix match against the text of the value at the index. */
  @Override
  public boolean matchString(int index, String match) {
    Object objectVal = valueAt(index);
    // A null value never matches. An empty match string matches any non-null value.
    if (objectVal != null) {
      return objectVal.toString().regionMatches(true, 0, match, 0, match.length());
    }
    return false;
  }

  public abstract void setAmount(float f);

  public abstract float getAmount();

  public abstract float getMinimum();

  public abstract float getMaximum();

  @Override
  public void reset() {}

  /**
   * Always passes 0 to ElementBase.
   */
  public LabeledValue() {
    super(0);
  }
}
