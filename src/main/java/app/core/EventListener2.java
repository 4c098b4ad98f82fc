/*
 * Single-method callback taking a camera and a collection of items.
 */
package app.core;

public interface EventListener2 {
   void onEvent(AbstractCamera camera, ArrayBase items);
}
