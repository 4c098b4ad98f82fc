/*
 * Three no-argument callbacks for start, release and refresh.
 */
package app.core;

public interface LifecycleCallbacks {
   void onStart();

   void onRelease();

   void onRefresh();
}
