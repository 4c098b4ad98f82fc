/*
 * Wraps a Throwable as a serializable failure value. Equality compares the wrapped exceptions
 * through GameDataKt.equalsNullable, while hashCode and toString use the exception's own hash and
 * string form.
 */
package app.core;

import java.io.Serializable;

public final class FailureResult implements Serializable {
   public final Throwable exception;

   public FailureResult(Throwable exception) {
      this.exception = exception;
   }

   @Override
   public boolean equals(Object o) {
      return o instanceof FailureResult && GameDataKt.equalsNullable(this.exception, ((FailureResult)o).exception);
   }

   @Override
   public int hashCode() {
      return this.exception.hashCode();
   }

   @Override
   public String toString() {
      return "Failure(" + this.exception + ")";
   }
}
