/*
 * A static holder for an enabled switch (off at start), two FlagConfig instances built with 0, and
 * a timestamp starting at 0.
 */
package app.core;

public abstract class GlobalFlags {
  public static boolean enabled = false;
  public static final FlagConfig EMPTY_CONFIG;
  public static final FlagConfig DEFAULT_CONFIG;
  static {
    EMPTY_CONFIG = new FlagConfig(0);
    DEFAULT_CONFIG = new FlagConfig(0);
  }
  public static long lastTimestamp = 0L;
}
