/*
 * Wraps an inner StringTrieNode together with a repeat count and keeps a computed value in the
 * inherited hash field. fail first delegates to the inner node and then asks the parser for a
 * range result, which becomes hash. setIfUnset fills hash from the inner node only while it is
 * still 0.
 */
package app.core;

public final class ChainedModifier extends LiteralNode {
   public int count;
   public StringTrieNode inner;

   @Override
   public final void fail(TextParser parser) {
      // The inner node is failed before this node's own range is looked up, so the parser has
      // already seen the inner node's effect.
      this.inner.fail(parser);
      int index = this.count;
      int node;
      // Counts up to 48 go into findRange directly as count - 1, while larger ones are written
      // first with findStart and findRange then gets 0.
      if (index <= 48) {
         node = parser.findRange(this.value, index - 1, this.hasValue);
      } else {
         parser.findStart(index - 1);
         node = parser.findRange(this.value, 0, this.hasValue);
      }

      this.hash = node;
   }

   @Override
   public final int setIfUnset(int value) {
      // A hash of 0 counts as unset; once it is set, the incoming value is returned unchanged and
      // the inner node is not consulted.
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
         // The inner node is compared by reference, not with equals.
         return this.count != modifier.count ? false : this.inner == modifier.inner;
      }
   }

   @Override
   public final int hashCode() {
      // The sum uses int arithmetic, so it wraps silently on overflow.
      return this.inner.hashCode() + (this.count + 248302782) * 37;
   }
}
