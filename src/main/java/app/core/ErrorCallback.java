/*
 * Callback that receives an Exception through onError.
 */
package app.core;

public interface ErrorCallback {
   void onError(Exception exception);
}
