/*
 * Continuation for a suspended connection request. invokeSuspend stores the resumed value, sets
 * the sign bit of resumeState as a flag and calls connection.request again, passing itself.
 */
package app.core;

public final class ResumeContinuation3 extends ScopedContinuation {

   public Object resumeValue;
   public int resumeState;
   public final Connection connection;
   public IntBox nextStep;

   public ResumeContinuation3(Connection connection, Callback6 cfg) {
      super(cfg);
      this.connection = connection;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.resumeValue = value;
      this.resumeState |= Integer.MIN_VALUE;
      return this.connection.request(null, false, this);
   }
}
