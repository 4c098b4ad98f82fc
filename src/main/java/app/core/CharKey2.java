/*
 * Wraps a single immutable char value.
 */
package app.core;

public final class CharKey2 {
  public final char value;

  public CharKey2(char ch) {
    this.value = ch;
  }
}
