/*
 * Holds one immutable completion record of five public final fields: a result, two handlers, an
 * idempotent-resume marker and a cancellation cause. equals, hashCode and toString all cover the
 * same five fields in the same order, so records with matching fields compare equal and hash
 * alike. New records come from the full constructor, from the static copy that takes each field
 * from a source record or from an argument by a bit mask, or from the masked constructor that
 * nulls out chosen arguments.
 */
package app.core;

import java.util.concurrent.CancellationException;

public final class CompletionState {
   public final Object        result;
   public final ErrorHandler cancelHandler;
   public final CancelHandler onCancellation;
   public final Object        idempotentResume;
   public final Throwable     cancelCause;

   public CompletionState(Object result, ErrorHandler cancelHandler, CancelHandler onCancellation, Object idempotentResume, Throwable cancelCause) {
      this.result = result;
      this.cancelHandler = cancelHandler;
      this.onCancellation = onCancellation;
      this.idempotentResume = idempotentResume;
      this.cancelCause = cancelCause;
   }

   @Override
   public final String toString() {
      return "CompletedContinuation(result=" + this.result + ", cancelHandler=" + this.cancelHandler + ", onCancellation=" + this.onCancellation + ", idempotentResume=" + this.idempotentResume + ", cancelCause=" + this.cancelCause + ")";
   }

   @Override
   public final int hashCode() {
      Object value = this.result;
      // Null fields count as 0 and each step multiplies by 31; with only result set and hashing to
      // 1, the running value goes 31, 961, 29791, 923521, and the last field adds nothing.
      int hash = (value != null ? value.hashCode() : 0) * 31;
      ErrorHandler handler = this.cancelHandler;
      hash = (hash + (handler != null ? handler.hashCode() : 0)) * 31;
      CancelHandler cancellation = this.onCancellation;
      hash = (hash + (cancellation != null ? cancellation.hashCode() : 0)) * 31;
      value = this.idempotentResume;
      hash = (hash + (value != null ? value.hashCode() : 0)) * 31;
      Throwable cause = this.cancelCause;
      return hash + (cause != null ? cause.hashCode() : 0);
   }

   @Override
   public final boolean equals(Object other) {
      // Identity skips the field checks; any object that is not a CompletionState, including null,
      // is unequal.
      if (this == other) {
         return true;
      } else if (!(other instanceof CompletionState)) {
         return false;
      } else {
         CompletionState state = (CompletionState)other;
         if (!GameDataKt.equalsNullable(this.result, state.result)) {
            return false;
         } else if (!GameDataKt.equalsNullable(this.cancelHandler, state.cancelHandler)) {
            return false;
         } else if (!GameDataKt.equalsNullable(this.onCancellation, state.onCancellation)) {
            return false;
         } else if (!GameDataKt.equalsNullable(this.idempotentResume, state.idempotentResume)) {
            return false;
         } else {
            return GameDataKt.equalsNullable(this.cancelCause, state.cancelCause);
         }
      }
   }

   // Each set bit of the mask keeps that field from the source; cleared bits take the given value or null
   public static CompletionState copy(CompletionState source, ErrorHandler cancelHandler, CancellationException cancelCause, int mask) {
         // Example: mask 9 (bits 1 and 8) keeps result and idempotentResume, takes the handler and
         // the cause from the arguments, and sets onCancellation to null.
         Object result = (mask & 1) != 0 ? source.result : null;
         ErrorHandler handler = (mask & 2) != 0 ? source.cancelHandler : cancelHandler;
         CancelHandler cancellation = (mask & 4) != 0 ? source.onCancellation : null;
         Object idempotentResume = (mask & 8) != 0 ? source.idempotentResume : null;
         Throwable cause = (mask & 16) != 0 ? source.cancelCause : cancelCause;
         return new CompletionState(result, handler, cancellation, idempotentResume, cause);
      }

   // Set bits of the mask drop the matching argument
   public CompletionState(Object result, ErrorHandler cancelHandler, CancelHandler onCancellation, CancellationException cancelCause, int mask) {
      // Bits 1 and 8 have no effect here and idempotentResume is always null; mask 0x12 keeps only
      // result and onCancellation.
      this(result, (mask & 2) != 0 ? null : cancelHandler, (mask & 4) != 0 ? null : onCancellation, null, (mask & 0x10) != 0 ? null : cancelCause);
   }
}
