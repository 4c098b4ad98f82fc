/*
 * Value object pairing a rollout id with a variant id; equality, hashing and the text form all use
 * both fields.
 */
package app.core;

public final class RolloutVariant extends AbstractRolloutVariant {
   public final String rolloutId;
   public final String variantId;

   public RolloutVariant(String rolloutId, String variantId) {
      this.rolloutId = rolloutId;
      this.variantId = variantId;
   }

   @Override
   public final boolean equals(Object other) {
      // Both ids are compared with String.equals, so both must be non-null or the comparison
      // throws.
      return other == this || other instanceof AbstractRolloutVariant && this.rolloutId.equals(((RolloutVariant)other).rolloutId) && this.variantId.equals(((RolloutVariant)other).variantId);
   }

   @Override
   public final int hashCode() {
      // XORs the rollout hash with 1000003, multiplies by 1000003, then XORs in the variant hash;
      // int overflow simply wraps.
      return (this.rolloutId.hashCode() ^ 1000003) * 1000003 ^ this.variantId.hashCode();
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("RolloutVariant{rolloutId=");
      builder.append(this.rolloutId);
      builder.append(", variantId=");
      return DuelUtils.appendPair(builder, this.variantId, "}");
   }
}
