/*
 * Immutable value holding one session's identifiers, index, event timestamp, data collection
 * status and two optional Firebase identity strings, with equality, hashing and text built from
 * all seven fields.
 */
package app.core;

public final class SessionInfo {
   public final String sessionId;
   public final String firstSessionId;
   public final int sessionIndex;
   public final long eventTimestampUs;
   public final DataCollectionStatus dataCollectionStatus;
   public final String firebaseInstallationId;
   public final String firebaseAuthenticationToken;

   public SessionInfo(String sessionId, String firstSessionId, int sessionIndex, long eventTimestampUs, DataCollectionStatus dataCollectionStatus, String firebaseInstallationId, String firebaseAuthenticationToken) {
      // Only these two fields are checked for null; the others may be null, and hashCode relies on
      // this when it calls hashCode on sessionId and firstSessionId without checks.
      Intrinsics.checkNotNullParameter(sessionId, "sessionId");
      Intrinsics.checkNotNullParameter(firstSessionId, "firstSessionId");
      this.sessionId = sessionId;
      this.firstSessionId = firstSessionId;
      this.sessionIndex = sessionIndex;
      this.eventTimestampUs = eventTimestampUs;
      this.dataCollectionStatus = dataCollectionStatus;
      this.firebaseInstallationId = firebaseInstallationId;
      this.firebaseAuthenticationToken = firebaseAuthenticationToken;
   }

   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SessionInfo)) {
         return false;
      } else {
         SessionInfo that = (SessionInfo)other;
         // Fields are compared in declaration order and the first mismatch returns false; the int
         // index and the long timestamp use plain ==.
         if (!GameDataKt.equalsNullable(this.sessionId, that.sessionId)) {
            return false;
         } else if (!GameDataKt.equalsNullable(this.firstSessionId, that.firstSessionId)) {
            return false;
         } else if (this.sessionIndex != that.sessionIndex) {
            return false;
         } else if (this.eventTimestampUs != that.eventTimestampUs) {
            return false;
         } else if (!GameDataKt.equalsNullable(this.dataCollectionStatus, that.dataCollectionStatus)) {
            return false;
         } else if (!GameDataKt.equalsNullable(this.firebaseInstallationId, that.firebaseInstallationId)) {
            return false;
         } else {
            return GameDataKt.equalsNullable(this.firebaseAuthenticationToken, that.firebaseAuthenticationToken);
         }
      }
   }

   public final int hashCode() {
      // Each step multiplies the running value by 31 and adds the next field's hash, so the result
      // depends on field order; a null nullable field contributes 0.
      int result = this.sessionId.hashCode() * 31;
      result = ((result + this.firstSessionId.hashCode()) * 31 + this.sessionIndex) * 31;
      long timestamp = this.eventTimestampUs;
      // The timestamp is folded by xoring its high and low 32 bits, as Long.hashCode does: 2^32 +
      // 5 gives (2^32 + 5) ^ 1 = 2^32 + 4, which truncates to 4.
      return (((result + (int)(timestamp ^ timestamp >>> 32)) * 31 + (this.dataCollectionStatus == null ? 0 : this.dataCollectionStatus.hashCode())) * 31 + (this.firebaseInstallationId == null ? 0 : this.firebaseInstallationId.hashCode())) * 31 + (this.firebaseAuthenticationToken == null ? 0 : this.firebaseAuthenticationToken.hashCode());
   }

   public final String toString() {
      // Produces SessionInfo(sessionId=..., ..., firebaseAuthenticationToken=...), with null
      // fields printed as null by StringBuilder.append.
      StringBuilder builder = new StringBuilder("SessionInfo(sessionId=");
      builder.append(this.sessionId);
      builder.append(", firstSessionId=");
      builder.append(this.firstSessionId);
      builder.append(", sessionIndex=");
      builder.append(this.sessionIndex);
      builder.append(", eventTimestampUs=");
      builder.append(this.eventTimestampUs);
      builder.append(", dataCollectionStatus=");
      builder.append(this.dataCollectionStatus);
      builder.append(", firebaseInstallationId=");
      builder.append(this.firebaseInstallationId);
      builder.append(", firebaseAuthenticationToken=");
      builder.append(this.firebaseAuthenticationToken);
      builder.append(')');
      return builder.toString();
   }
}
