/*
 * Checked exception offering the usual Exception constructors: message, message with cause, cause
 * only, or none.
 */
package app.core;

public final class LoadException extends Exception {
   public LoadException(String message) {
      super(message);
   }

   public LoadException(String message, Throwable cause) {
      super(message, cause);
   }

   public LoadException(Throwable cause) {
      super(cause);
   }

   public LoadException() {
   }
}
