/*
 * Runs apply from run and logs any Throwable it throws as a warning with the task's text, so the
 * failure does not leave run.
 */
package app.core;

public abstract class LoggingTask extends Message2 implements Cloneable {
   public static final Logger2 LOG = LoggerFactory.getLogger(LoggingTask.class);

   public void prepare() {
   }

   @Override
   public final void run() {
      try {
         this.apply();
      } catch (Throwable error) {
         LOG.warn(this.toString(), error);
      }

   }
}
