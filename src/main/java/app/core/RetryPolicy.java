/*
 * Tracks failed responses and holds off further requests. onResponse resets on 2xx, 401 or 404;
 * otherwise it counts a failure and sets retryAfterMillis from computeDelay, and canRequest
 * refuses until that time passes. Every public method is synchronized on the instance, so
 * failureCount and retryAfterMillis change together.
 */
package app.core;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class RetryPolicy {
   public int failureCount;
   public long retryAfterMillis;
   public static final long ONE_DAY_MILLIS;
   public static final long MAX_BACKOFF_MILLIS;
   public final RequestHelper network;

   public RetryPolicy() {
      if (AppHelper.instance == null) {
         // reading the pattern makes sure RequestHelper is initialised first
         Pattern pattern = RequestHelper.PATTERN;
         AppHelper.instance = new AppHelper();
      }
      AppHelper helper = AppHelper.instance;
      if (RequestHelper.instance == null) {
         RequestHelper.instance = new RequestHelper(helper);
      }
      this.network = RequestHelper.instance;
   }

   public final synchronized void onResponse(int status) {
      if (status >= 200 && status < 300 || status == 401 || status == 404) {
         this.reset();
         return;
      }

      // The count is raised before computeDelay, so the first failure already uses 2^1.
      ++this.failureCount;
      long delay = this.computeDelay(status);
      this.network.helper.getClass();
      this.retryAfterMillis = System.currentTimeMillis() + delay;
   }

   public final synchronized boolean canRequest() {
      if (this.failureCount != 0) {
         this.network.helper.getClass();
         // After reset, failureCount is 0, so a leftover retryAfterMillis is ignored.
         if (System.currentTimeMillis() <= this.retryAfterMillis) {
            return false;
         }
      }

      return true;
   }

   public final synchronized long computeDelay(int status) {
      if (status == 429 || status >= 500 && status < 600) {
         double attempts = (double)this.failureCount;
         double base = Math.pow(2.0D, attempts);
         this.network.getClass();
         // Example: at failureCount 3 the base is 8 ms, plus a random 0 to 999, giving 8 to 1007
         // ms; the 30-minute cap of 1,800,000 ms takes effect from failure 21, where 2^21 exceeds
         // it.
         return (long)Math.min(base + (long)(Math.random() * 1000.0D), MAX_BACKOFF_MILLIS);
      } else {
         return ONE_DAY_MILLIS;
      }
   }

   public final synchronized void reset() {
      this.failureCount = 0;
   }

   static {
      ONE_DAY_MILLIS = TimeUnit.HOURS.toMillis(24L);
      MAX_BACKOFF_MILLIS = TimeUnit.MINUTES.toMillis(30L);
   }
}
