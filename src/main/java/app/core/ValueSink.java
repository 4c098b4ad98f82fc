/*
 * Callback with onItem for an int-tagged value and onDone with no arguments.
 */
package app.core;

public interface ValueSink {
  void onItem(int paramInt, Object paramObject);
  
  void onDone();
}
