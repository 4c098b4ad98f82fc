/*
 * Callback that receives a single int through onValue.
 */
package app.core;

public interface IntCallback {

   void onValue(int value);
}
