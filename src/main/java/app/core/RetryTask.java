/*
 * Writes a timestamped message to the crash log in two steps. Action 0 resubmits a copy with
 * action 1 to the disk writer, and any other action writes to the log file on the current thread.
 */
package app.core;

public final class RetryTask implements Runnable {
   public final CrashlyticsCore core;
   public final long timestamp;
   public final int action;
   public final String message;

   public RetryTask(CrashlyticsCore core, long timestamp, String message, int action) {
      this.action = action;
      this.core = core;
      this.timestamp = timestamp;
      this.message = message;
   }

   @Override
   public final void run() {
      switch(this.action) {
      case 0:
         // hand the write over to the disk worker
         this.core.kernel.diskWriter.submit(new RetryTask(this.core, this.timestamp, this.message, 1));
         return;
      default:
         SessionController controller = this.core.sessionController;
         CrashHandler handler = controller.crashHandler;
         // skip writing while a crash is being handled
         if(handler == null || !handler.handlingException.get()) {
            controller.logManager.logFile.writeToLog(this.timestamp, this.message);
         }
         return;
      }
   }
}
