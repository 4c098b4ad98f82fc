/*
 * Pairs an installation fid with an auth token. Equality and hashing treat either field being null
 * as a normal value.
 */
package app.core;

public final class InstallationId {
   public final String fid;
   public final String authToken;

   public InstallationId(String var1, String var2) {
      this.fid = var1;
      this.authToken = var2;
   }

   @Override
   public boolean equals(Object var1) {
      if(this == var1) {
         return true;
      } else if(!(var1 instanceof InstallationId)) {
         return false;
      } else {
         InstallationId var2 = (InstallationId)var1;
         // Both fields must match under a null-aware comparison, and the token is checked only
         // when the fids match.
         return !GameDataKt.equalsNullable(this.fid, var2.fid)?false:GameDataKt.equalsNullable(this.authToken, var2.authToken);
      }
   }

   @Override
   public int hashCode() {
      String var1 = this.fid;
      int var2;
      if(var1 == null) {
         var2 = 0;
      } else {
         var2 = var1.hashCode();
      }

      String var3 = this.authToken;
      // A null field hashes as 0. Example: fid null and token "a" give 0 * 31 + 97 = 97.
      return var2 * 31 + (var3 != null ? var3.hashCode() : 0);
   }

   @Override
   public String toString() {
      StringBuilder var1 = new StringBuilder("FirebaseInstallationId(fid=");
      var1.append(this.fid);
      var1.append(", authToken=");
      var1.append(this.authToken);
      var1.append(")");
      return var1.toString();
   }
}
