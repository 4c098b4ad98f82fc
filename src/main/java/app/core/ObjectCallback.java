/*
 * Single-method callback that receives one untyped Object value.
 */
package app.core;

public interface ObjectCallback {
  void onValue(Object paramObject);
}
