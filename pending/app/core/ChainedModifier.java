package app.core;

public final class ChainedModifier extends LiteralNode {
   public int count;
   public Node2 inner;

   @Override
   public final void fail(TextParser parser) {
      this.inner.fail(parser);
      int index = this.count;
      int node;
      // Counts up to 48 index getNode directly with count - 1, while larger ones seek with
      // findHash first and then read at 0.
      if (index <= 48) {
         node = parser.getNode(this.value, index - 1, this.hasValue);
      } else {
         parser.findHash(index - 1);
         node = parser.getNode(this.value, 0, this.hasValue);
      }

      this.hash = node;
   }

   @Override
   public final int setIfUnset(int value) {
      // A hash of 0 means unset, and the value is taken from inner only once.
      if (this.hash == 0) {
         value = this.inner.setIfUnset(value);
         this.hash = value;
      }

      return value;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!super.equals(other)) {
         return false;
      } else {
         ChainedModifier modifier = (ChainedModifier)other;
         // Inner must be the same instance, which keeps this equality consistent with hashCode
         // using inner.hashCode().
         return this.count != modifier.count ? false : this.inner == modifier.inner;
      }
   }

   @Override
   public final int hashCode() {
      return this.inner.hashCode() + (this.count + 248302782) * 37;
   }
}
