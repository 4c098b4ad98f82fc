package app.core;

public class ErrorHandlerTask extends AbstractCoroutine2 {
   /**
    * Every error goes to the context's exception handling and counts as handled, since this
    * always returns true.
    */
   public final boolean handleException(Throwable error) {
      Clock2.handleException(this.context, error);
      return true;
   }

   public ErrorHandlerTask(ContextElement context, boolean active) {
      super(context, active);
   }
}
