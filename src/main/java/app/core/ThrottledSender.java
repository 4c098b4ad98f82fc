/*
 * Hands crash reports to a dispatcher at the highest priority. Each report is flagged by whether
 * it came within 2 seconds of construction. A single-thread executor runs over a bounded queue
 * sized from the settings rate. updateLevel keeps a 0 to 100 level that rises while the queue is
 * full and falls otherwise, by one step for each elapsed interval.
 */
package app.core;

import android.os.SystemClock;
import android.util.Log;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThrottledSender {

   public int level;
   public final ThreadPoolExecutor executor;
   public final Encoder dispatcher;
   public final double burstRatio;
   public final long startTime;
   public final ArrayBlockingQueue queue;
   public final double ratePerSecond;
   public long lastTimeMillis;
   public final long intervalMillis;
   public final int capacity;
   public final FileStore policy;


   public ThrottledSender(Encoder dispatcher, CrashlyticsSettings settings, FileStore policy) {
      this.ratePerSecond = settings.posX;
      // The settings give the interval in seconds; it is stored in milliseconds.
      long interval = settings.slot * 1000L;
      this.burstRatio = settings.posY;
      this.intervalMillis = interval;
      this.dispatcher = dispatcher;
      this.policy = policy;
      this.startTime = SystemClock.elapsedRealtime();
      // The rate is truncated to an int and used as the queue capacity, so a rate below 1 makes
      // the ArrayBlockingQueue constructor throw.
      this.capacity = (int)this.ratePerSecond;
      ArrayBlockingQueue reportQueue = new ArrayBlockingQueue(this.capacity);
      this.queue = reportQueue;
      ThreadPoolExecutor reportExecutor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, reportQueue);
      this.executor = reportExecutor;
      this.level = 0;
      this.lastTimeMillis = 0L;
   }

   public final void enqueueReport(CrashReport report, TaskCompletion completion) {
      String tag = report.identifier;
      Log.isLoggable("FirebaseCrashlytics", 3);
      boolean recentlyStarted;
      // True when the report arrives less than 2000 ms after this sender was built; it is passed
      // on to the callback.
      if(SystemClock.elapsedRealtime() - this.startTime < 2000L) {
         recentlyStarted = true;
      } else {
         recentlyStarted = false;
      }

      ReportRequest request = new ReportRequest(report.source, TransportPriority.HIGHEST);
      TaskCallback callback = new TaskCallback(this, completion, recentlyStarted, report);
      this.dispatcher.dispatch(request, callback);
   }

   public final int updateLevel() {
      // The first call only starts the clock, so it returns the current level unchanged.
      if(this.lastTimeMillis == 0L) {
         this.lastTimeMillis = System.currentTimeMillis();
      }

      // Whole intervals since the last level change. With a 60000 ms interval and 150000 ms
      // elapsed, steps is 2; a full queue at level 99 then goes to 100. An interval of 0 makes
      // this division throw.
      int steps = (int)((System.currentTimeMillis() - this.lastTimeMillis) / this.intervalMillis);
      int newLevel;
      if(this.queue.size() == this.capacity) {
         newLevel = Math.min(100, this.level + steps);
      } else {
         newLevel = Math.max(0, this.level - steps);
      }

      // The clock resets only when the level changes, so partial intervals keep accumulating
      // across calls.
      if(this.level != newLevel) {
         this.level = newLevel;
         this.lastTimeMillis = System.currentTimeMillis();
      }

      return newLevel;
   }
}
