/*
 * Single-method callback interface; onEvent takes no arguments and returns nothing.
 */
package app.core;

public interface Listener {
   void onEvent();
}
