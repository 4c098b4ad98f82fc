/*
 * Matcher token for the permille sign. Consuming it sets bit 0x4 in ParsedNumber.flags and records
 * the input position. isExcluded is true whenever that bit is already set.
 */
package app.core;

public final class PermilleMatcher extends AffixToken {
  public static final PermilleMatcher PERMILLE = new PermilleMatcher(IgnorablesSets.PERMILLE_SIGN);
  
  public PermilleMatcher(final String string, final CharClass set) {
    super(string, set);
  }
  
  public PermilleMatcher(final IgnorablesSets ignorables) {
    super(ignorables);
  }
  
  @Override
  public final boolean isExcluded(final ParsedNumber state) {
    return ((state.flags & 0x4) != 0);
  }
  
  @Override
  public final void consume(final Input input, final ParsedNumber state) {
    state.flags |= 0x4;
    state.position = input.position;
  }
  
  @Override
  public final String toString() {
    return "<PermilleMatcher>";
  }
}
