/*
 * Callback pair, onStart and onEnd, each taking no arguments.
 */
package app.core;

public interface LifecycleListener {
  void onStart();

  void onEnd();
}
