/*
 * Plain mutable holder of two flags and three integer counters with no behaviour.
 */
package app.core;

public final class StateBlock {
  public boolean enabled;

  public boolean visible;

  public int count;

  public int index;

  public int level;
}
