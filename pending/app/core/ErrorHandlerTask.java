package app.core;

public class ErrorHandlerTask extends AbstractCoroutine2 {
   /**
    * Every error is reported to the display and counted as handled, since this always returns
    * true.
    */
   public final boolean handleException(Throwable error) {
      MessageDisplay.report(this.context, error);
      return true;
   }

   public ErrorHandlerTask(ContextElement context, boolean active) {
      super(context, active);
   }
}
