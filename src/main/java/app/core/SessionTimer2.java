/*
 * Tracks idle time. isExpired turns true once more than 90,000 ms (90 seconds) have passed since
 * construction or the last touch, and only OffsetArgs instances report themselves as
 * timeout-aware.
 */
package app.core;

public abstract class SessionTimer2 {
   public long lastActivity = System.currentTimeMillis();

   public abstract boolean isActive();

   public abstract AppHelper getHandler();

   public boolean isTimeoutAware() {
      boolean isOffset = this instanceof OffsetArgs;
      boolean result;
      if (isOffset) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public void touch() {
      this.lastActivity = System.currentTimeMillis();
   }

   public boolean isExpired() {
      boolean expired;
      if (System.currentTimeMillis() - this.lastActivity > 90000L) {
         expired = true;
      } else {
         expired = false;
      }

      return expired;
   }

   public abstract void onTimeout();
}
