/*
 * Receives one text message through a single callback method.
 */
package app.core;

public interface Callback2 {

   void onMessage(String message);
}
