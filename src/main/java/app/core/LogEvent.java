/*
 * Immutable log event record holding timestamps, an event code, compliance data, an optional
 * source extension (raw bytes and JSON text), a timezone offset, network info and experiment ids.
 * Its equality, hash and text forms cover all nine fields; byte arrays are compared, hashed and
 * printed by content instead of by reference.
 */
package app.core;

import java.util.Arrays;

public final class LogEvent extends AbstractMarker4 {
       public final long eventTimeMs;
       public final Integer eventCode;
       public final ContextModel complianceData;
       public final long eventUptimeMs;
       /**
        * Stored by reference; the caller's array is not copied, so changing it later changes this
        * event.
        */
       public final byte[] sourceExtension;
       public final String sourceExtensionJsonProto3;
       public final long timezoneOffsetSeconds;
       public final Placeholder7 networkConnectionInfo;
       public final AbstractTag experimentIds;

       public LogEvent(long j, Integer num, ContextModel complianceData, long j2, byte[] bArr, String str, long j3, Placeholder7 networkConnectionInfo, AbstractTag pseudonymousId) {
              this.eventTimeMs = j;
              this.eventCode = num;
              this.complianceData = complianceData;
              this.eventUptimeMs = j2;
              this.sourceExtension = bArr;
              this.sourceExtensionJsonProto3 = str;
              this.timezoneOffsetSeconds = j3;
              this.networkConnectionInfo = networkConnectionInfo;
              this.experimentIds = pseudonymousId;
       }

       @Override
       public final boolean equals(Object obj) {
              // Identity short-cut before any field is compared.
              if (obj == this) {
                     return true;
              }
              if (obj instanceof AbstractMarker4) {
                     AbstractMarker4 other = (AbstractMarker4) obj;
                     LogEvent event = (LogEvent) other;
                     // Checks the two longs and the nullable code and compliance data first, then
                     // the byte contents, and last the remaining four fields.
                     if (this.eventTimeMs == event.eventTimeMs
                                   && (this.eventCode == null ? event.eventCode == null : this.eventCode.equals(event.eventCode))
                                   && (this.complianceData == null ? event.complianceData == null : this.complianceData.equals(event.complianceData))
                                   && this.eventUptimeMs == event.eventUptimeMs) {
                            // Both branches give the other event's extension bytes; Arrays.equals
                            // counts two nulls as equal.
                            byte[] otherExtension = other instanceof LogEvent ? ((LogEvent) other).sourceExtension : event.sourceExtension;
                            if (!Arrays.equals(this.sourceExtension, otherExtension)) {
                                   return false;
                            }
                            return (this.sourceExtensionJsonProto3 == null ? event.sourceExtensionJsonProto3 == null : this.sourceExtensionJsonProto3.equals(event.sourceExtensionJsonProto3))
                                          && this.timezoneOffsetSeconds == event.timezoneOffsetSeconds
                                          && (this.networkConnectionInfo == null ? event.networkConnectionInfo == null : this.networkConnectionInfo.equals(event.networkConnectionInfo))
                                          && (this.experimentIds == null ? event.experimentIds == null : this.experimentIds.equals(event.experimentIds));
                     }
                     return false;
              }
              return false;
       }

       @Override
       public final int hashCode() {
              long j = this.eventTimeMs;
              Integer code = this.eventCode;
              // Each field is XORed into the running value and then multiplied by 1000003; a long
              // is first folded into an int by XOR of its high and low halves, so an eventTimeMs
              // of 1 gives 1, and 1 ^ 1000003 starts the chain at 1000002.
              int hashCode = ((((int) (j ^ (j >>> 32))) ^ 1000003) * 1000003 ^ (code == null ? 0 : code.hashCode())) * 1000003;
              ContextModel compliance = this.complianceData;
              hashCode = (hashCode ^ (compliance == null ? 0 : compliance.hashCode())) * 1000003;
              long uptime = this.eventUptimeMs;
              // Hashes the extension by content, matching the Arrays.equals check, so equal events
              // get equal hashes.
              hashCode = ((hashCode ^ (int) (uptime ^ (uptime >>> 32))) * 1000003 ^ Arrays.hashCode(this.sourceExtension)) * 1000003;
              hashCode = (hashCode ^ (this.sourceExtensionJsonProto3 == null ? 0 : this.sourceExtensionJsonProto3.hashCode())) * 1000003;
              long j2 = this.timezoneOffsetSeconds;
              Placeholder7 connectionInfo = this.networkConnectionInfo;
              hashCode = ((hashCode ^ (int) (j2 ^ (j2 >>> 32))) * 1000003 ^ (connectionInfo == null ? 0 : connectionInfo.hashCode())) * 1000003;
              AbstractTag ids = this.experimentIds;
              // The last field is XORed in without the final multiply, and null fields add 0.
              return hashCode ^ (ids != null ? ids.hashCode() : 0);
       }

       @Override
       public final String toString() {
              // Arrays.toString prints the extension bytes themselves rather than the array's
              // identity hash.
              return "LogEvent{eventTimeMs=" + this.eventTimeMs + ", eventCode=" + this.eventCode + ", complianceData=" + this.complianceData + ", eventUptimeMs=" + this.eventUptimeMs + ", sourceExtension=" + Arrays.toString(this.sourceExtension) + ", sourceExtensionJsonProto3=" + this.sourceExtensionJsonProto3 + ", timezoneOffsetSeconds=" + this.timezoneOffsetSeconds + ", networkConnectionInfo=" + this.networkConnectionInfo + ", experimentIds=" + this.experimentIds + "}";
       }
}
