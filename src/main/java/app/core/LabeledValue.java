package app.core;

public abstract class LabeledValue extends ElementBase {

  /** Case-insensitive prefix match against the text of the value at the index. */
  @Override
  public boolean matchString(int index, String match) {
    Object objectVal = getValue2(index);
    // A null value never matches. An empty match string matches any non-null value.
    if (objectVal != null) {
      return objectVal.toString().regionMatches(true, 0, match, 0, match.length());
    }
    return false;
  }

  // Each subclass overrides only the members it serves; the rest keep these plain answers.
  public void setAmount(float f) {
  }

  public float getAmount() {
    return 0f;
  }

  public float getMinimum() {
    return 0f;
  }

  public float getMaximum() {
    return 0f;
  }

  @Override
  public void reset() {}

  /**
   * Always passes 0 to ElementBase.
   */
  public LabeledValue() {
    super(0);
  }
}
