/*
 * Continuation for a suspending call on a Connection: the fields hold state kept across
 * suspension, and each resume re-enters Connection.resumeIn with this object.
 */
package app.core;

import java.io.Serializable;

public final class ContinuationImpl2 extends ScopedContinuation {
   public Object firstSlot;
   public boolean started;
   public StateHolder holder;
   public int label;
   public int savedIndex;
   public Serializable savedValue;
   public Object value;
   public Object secondSlot;
   public final Connection scope;

   public ContinuationImpl2(Connection scope, Callback6 callback) {
      super(callback);
      this.scope = scope;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.value = value;
      // The sign bit of label is set before handing this continuation back, the flag Kotlin
      // suspend functions use to tell a resume from a first call.
      this.label |= Integer.MIN_VALUE;
      return Connection.resumeIn(this.scope, false, this);
   }
}
