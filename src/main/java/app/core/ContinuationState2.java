/*
 * Continuation frame for a suspending call on SuspendingWorker; its fields carry working values
 * and the resume label between calls to execute.
 */
package app.core;

import java.util.Iterator;
import java.util.Map;

public final class ContinuationState2 extends ScopedContinuation {
   public Object result;
   public Object input;
   public Iterator iterator;
   public Map map;
   public ReportType first;
   public Map cache;
   public int label;
   public final SuspendingWorker owner;
   public Marker7 key;

   public ContinuationState2(SuspendingWorker owner, Callback6 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.input = value;
      // The resumed value is stored first, then the sign bit of label is set before re-entering
      // the owner's execute with this same frame.
      this.label |= Integer.MIN_VALUE;
      return this.owner.execute(this);
   }
}
