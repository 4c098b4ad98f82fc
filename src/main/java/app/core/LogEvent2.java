/*
 * Holds a crash event in final fields: a timestamp, a type, app and device data, an optional log
 * and optional rollouts. toProto copies these fields into a builder. equals, hashCode and toString
 * all cover the same six fields, and log and rollouts may be null.
 */
package app.core;

public final class LogEvent2 extends CrashEvent {
   public final ConditionBase device;
   public final EmptyBase app;
   public final EventLog log;
   public final Base2 rollouts;
   public final String type;
   public final long timestamp;

   public LogEvent2(long timestamp, String type, EmptyBase app, ConditionBase device, EventLog log, Base2 rollouts) {
      this.timestamp = timestamp;
      this.type = type;
      this.app = app;
      this.device = device;
      this.log = log;
      this.rollouts = rollouts;
   }

   /**
    * Copies all six fields into a new CrashEventBuilder on every call and always sets setFlags
    * to 1.
    */
   public final CrashEventBuilder toProto() {
      CrashEventBuilder builder = new CrashEventBuilder();
      builder.timestamp = this.timestamp;
      builder.type = this.type;
      builder.app = this.app;
      builder.device = this.device;
      builder.log = this.log;
      builder.rollouts = this.rollouts;
      builder.setFlags = 1;
      return builder;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result = true;
      if(other != this) {
         if(other instanceof CrashEvent) {
            label48: {
               CrashEvent event = (CrashEvent)other;
               // type, app and device are dereferenced with no null check, unlike log and
               // rollouts, so a null in any of them throws here.
               if(this.timestamp == ((LogEvent2)event).timestamp && this.type.equals(((LogEvent2)event).type) && this.app.equals(((LogEvent2)event).app) && this.device.equals(((LogEvent2)event).device)) {
                  EventLog otherLog = ((LogEvent2)event).log;
                  EventLog ownLog = this.log;
                  label43: {
                     // This comparison is null-aware: two nulls match, and otherwise equals
                     // decides. A mismatch breaks out of label43 and reaches result = false.
                     if(ownLog == null) {
                        if(otherLog != null) {
                           break label43;
                        }
                     } else if(!ownLog.equals(otherLog)) {
                        break label43;
                     }

                     Base2 otherRollouts = ((LogEvent2)event).rollouts;
                     Base2 ownRollouts = this.rollouts;
                     // Breaking out of label48 skips the false assignment, so result stays true.
                     if(ownRollouts == null) {
                        if(otherRollouts == null) {
                           break label48;
                        }
                     } else if(ownRollouts.equals(otherRollouts)) {
                        break label48;
                     }
                  }
               }

               result = false;
            }
         } else {
            result = false;
         }
      }

      return result;
   }

   @Override
   public final int hashCode() {
      long stamp = this.timestamp;
      // Starting from 1000003, each field is XORed in and the result is multiplied by 1000003. The
      // long timestamp is first reduced to an int by XORing its high and low 32 bits.
      int result = (((((int)(stamp ^ stamp >>> 32) ^ 1000003) * 1000003 ^ this.type.hashCode()) * 1000003 ^ this.app.hashCode()) * 1000003 ^ this.device.hashCode()) * 1000003;
      EventLog log = this.log;
      // A null log or null rollouts contributes 0, which matches the null handling in equals.
      result = (result ^ (log == null?0:log.hashCode())) * 1000003;
      Base2 rollouts = this.rollouts;
      return result ^ (rollouts != null?rollouts.hashCode():0);
   }

   @Override
   public final String toString() {
      // All six fields are printed through their own toString, and a null log or rollouts prints
      // as null.
      return "Event{timestamp=" + this.timestamp + ", type=" + this.type + ", app=" + this.app + ", device=" + this.device + ", log=" + this.log + ", rollouts=" + this.rollouts + "}";
   }
}
