/*
 * Abstract hook with one method that handles a single LinkedEntry.
 */
package app.core;

public abstract class Dispatcher {
  public abstract void dispatch(LinkedEntry entry);
}
