/*
 * Trie node that can carry an int value, with hasValue telling whether one was set. When insertion
 * goes past this node, match appends the rest of the sequence as a new LiteralNode that inherits
 * this node's value. equals and hashCode look at the value only when hasValue is set.
 */
package app.core;

public class LiteralNode extends StringTrieNode {
   public int value;
   public boolean hasValue;

   @Override
   public void fail(TextParser parser) {
      // The parser's end lookup for this value is stored in the inherited hash field.
      this.hash = parser.findEnd(this.value, true);
   }

   @Override
   public StringTrieNode match(TextParser parser, CharSequence sequence, int start, int end) {
      // If start equals the sequence length, the inserted string ends exactly at this existing
      // node, so it counts as a duplicate.
      if (start == sequence.length()) {
         throw new IllegalArgumentException("Duplicate string.");
      } else {
         LiteralNode node = parser.appendSequence(start, end, sequence);
         node.setValue(this.value);
         return node;
      }
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!super.equals(other)) {
         return false;
      } else {
         LiteralNode node = (LiteralNode)other;
         return this.hasValue == node.hasValue && (!this.hasValue || this.value == node.value);
      }
   }

   @Override
   public int hashCode() {
      // Nodes without a value share one constant hash, which matches equals ignoring value in that
      // case.
      return this.hasValue ? 41383797 + this.value : 1118481;
   }

   public final void setValue(int value) {
      this.hasValue = true;
      this.value = value;
   }
}
