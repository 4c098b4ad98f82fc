package app.core;

/**
 * Plain mutable holder. Fields start as false and 0.
 */
public final class StateFlags {
   public boolean enabled;
   public boolean pressed;
   public boolean visible;
   public int count;
}
