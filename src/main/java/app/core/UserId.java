/*
 * Marker identified by a string: two markers are equal when their identifiers match, the hash is
 * the identifier's hash XORed with 1000003 so equal identifiers hash alike, and toString gives
 * User{identifier=...}.
 */
package app.core;

public final class UserId extends BaseMarker {
   public final String identifier;

   public UserId(String identifier) {
      this.identifier = identifier;
   }

   @Override
   public final boolean equals(Object o) {
      if (o == this) {
         return true;
      }
      if (o instanceof BaseMarker) {
         String otherIdentifier = ((UserId) (BaseMarker) o).identifier;
         return identifier.equals(otherIdentifier);
      }
      return false;
   }

   @Override
   public final int hashCode() {
      return identifier.hashCode() ^ 1000003;
   }

   @Override
   public final String toString() {
      return DuelUtils.appendPair(new StringBuilder("User{identifier="), identifier, "}");
   }
}
