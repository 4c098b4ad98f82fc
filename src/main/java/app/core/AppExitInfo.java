/*
 * Immutable record of one process exit: pid, process name, two int codes, two long sizes, a
 * timestamp, an optional trace path and a list. It provides value equality, a hash and a string
 * form. equals and hashCode call processName directly, so it must be non-null. traceFile and the
 * list may be null.
 */
package app.core;

import java.util.List;

public final class AppExitInfo extends AbstractEntry {
   public final int pid;
   public final String processName;
   public final int reasonCode;
   public final int importance;
   public final long pss;
   public final long rss;
   public final long timestamp;
   public final String traceFile;
   public final List buildIdMappingForArch;

   public AppExitInfo(int pid, String processName, int reasonCode, int importance, long pss, long rss, long timestamp, String traceFile, List buildIdMappingForArch) {
      this.pid = pid;
      this.processName = processName;
      this.reasonCode = reasonCode;
      this.importance = importance;
      this.pss = pss;
      this.rss = rss;
      this.timestamp = timestamp;
      this.traceFile = traceFile;
      this.buildIdMappingForArch = buildIdMappingForArch;
   }

   @Override
   public final boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else if (!(obj instanceof AbstractEntry)) {
         return false;
      } else {
         AppExitInfo other = (AppExitInfo)obj;
         // Primitives are compared with ==. The list is compared with List.equals, so the same
         // elements in a different order do not match.
         return this.pid == other.pid && this.processName.equals(other.processName) && this.reasonCode == other.reasonCode
               && this.importance == other.importance && this.pss == other.pss && this.rss == other.rss
               && this.timestamp == other.timestamp
               && (this.traceFile == null ? other.traceFile == null : this.traceFile.equals(other.traceFile))
               && (this.buildIdMappingForArch == null ? other.buildIdMappingForArch == null : this.buildIdMappingForArch.equals(other.buildIdMappingForArch));
      }
   }

   @Override
   public final int hashCode() {
      int hash = ((((this.pid ^ 1000003) * 1000003 ^ this.processName.hashCode()) * 1000003 ^ this.reasonCode) * 1000003 ^ this.importance) * 1000003;
      // Each long is folded into an int by XORing its high half into its low half. For example,
      // pss = 2^32 + 5 gives (2^32 + 5) ^ 1, which truncates to 4.
      hash = ((((hash ^ (int)(this.pss ^ this.pss >>> 32)) * 1000003 ^ (int)(this.rss ^ this.rss >>> 32)) * 1000003
            ^ (int)(this.timestamp ^ this.timestamp >>> 32)) * 1000003 ^ (this.traceFile == null ? 0 : this.traceFile.hashCode())) * 1000003;
      return hash ^ (this.buildIdMappingForArch != null ? this.buildIdMappingForArch.hashCode() : 0);
   }

   @Override
   public final String toString() {
      // The label in the output reads ApplicationExitInfo. Any code that parses or matches this
      // string depends on that label.
      return "ApplicationExitInfo{pid=" + this.pid + ", processName=" + this.processName + ", reasonCode=" + this.reasonCode + ", importance=" + this.importance + ", pss=" + this.pss + ", rss=" + this.rss + ", timestamp=" + this.timestamp + ", traceFile=" + this.traceFile + ", buildIdMappingForArch=" + this.buildIdMappingForArch + "}";
   }
}
