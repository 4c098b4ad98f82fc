/*
 * Immutable value holding a token, its expiration timestamp and an auth status. equals and
 * hashCode use the same three fields, and a null token or status is equal only to another null, so
 * equal results always hash alike. createDefault hands out a TokenResultBuilder rather than an
 * instance of this class.
 */
package app.core;

public final class TokenResult {
   public final String token;
   public final long tokenExpirationTimestamp;
   public final AuthStatus responseCode;

   public TokenResult(String token, long tokenExpirationTimestamp, AuthStatus responseCode) {
      this.token = token;
      this.tokenExpirationTimestamp = tokenExpirationTimestamp;
      this.responseCode = responseCode;
   }

   /**
    * Returns a builder whose expiry (secondary) starts at 0, not a TokenResult.
    */
   public static TokenResultBuilder createDefault() {
      TokenResultBuilder holder = new TokenResultBuilder();
      holder.secondary = 0L;
      return holder;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result = true;
      if (other == this) {
         result = true;
      } else {
         AuthStatus ownCode;
         if (other instanceof TokenResult) {
            // Any mismatch breaks out of this block to the false result; true is returned only
            // when token, expiration and status all match.
            mismatch: {
               TokenResult that = (TokenResult)other;
               String ownToken = this.token;
               if (ownToken == null) {
                  if (that.token != null) {
                     break mismatch;
                  }
               } else if (!ownToken.equals(that.token)) {
                  break mismatch;
               }

               long otherExpiration = that.tokenExpirationTimestamp;
               // Expiration must match exactly, so two results with the same token and status but
               // timestamps one apart are unequal.
               if (this.tokenExpirationTimestamp == otherExpiration) {
                  ownCode = this.responseCode;
                  AuthStatus otherCode = that.responseCode;
                  if (ownCode == null) {
                     if (otherCode == null) {
                        return result;
                     }
                  } else if (ownCode.equals(otherCode)) {
                     return result;
                  }
               }
            }

            result = false;
         } else {
            result = false;
         }
      }

      return result;
   }

   @Override
   public final int hashCode() {
      String ownToken = this.token;
      int fieldHash;
      // A null token contributes 0, which matches equals treating two null tokens as equal.
      if (ownToken == null) {
         fieldHash = 0;
      } else {
         fieldHash = ownToken.hashCode();
      }

      // The token hash is xored with 1000003 and multiplied by it, and then the expiration and
      // status hashes are folded in the same way.
      int tokenPart = (fieldHash ^ 1000003) * 1000003;
      long expiration = this.tokenExpirationTimestamp;
      // Folds the 64-bit timestamp into 32 bits by xoring its high half into its low half.
      int expirationHash = (int)(expiration >>> 32 ^ expiration);
      AuthStatus code = this.responseCode;
      if (code != null) {
         fieldHash = code.hashCode();
      } else {
         fieldHash = 0;
      }

      return fieldHash ^ (expirationHash ^ tokenPart) * 1000003;
   }

   @Override
   public final String toString() {
      String ownToken = this.token;
      long expiration = this.tokenExpirationTimestamp;
      AuthStatus code = this.responseCode;
      // Null fields print as the text null.
      return "TokenResult{token=" + ownToken + ", tokenExpirationTimestamp=" + expiration + ", responseCode=" + code + "}";
   }
}
