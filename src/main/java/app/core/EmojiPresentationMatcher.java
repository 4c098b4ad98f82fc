/*
 * Holds the state of a walk through a trie of TrieNode values and decides whether the match at the
 * current node is accepted. The walk starts at root. reset puts the cursor back at root and the
 * state back to 1 before the next match. isVariationSequence reads current.value, so current must
 * point at a node that has a value when it is called.
 */
package app.core;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class EmojiPresentationMatcher {
   public final boolean checkAllowlist;
   public final int[] allowedCodePoints;
   public final TrieNode root;
   public int state = 1;
   public TrieNode current;
   public int lastCodePoint;
   public int offset;
   public TrieNode cursorNode;

   public EmojiPresentationMatcher(TrieNode root, boolean checkAllowlist, int[] allowedCodePoints) {
      this.root = root;
      this.current = root;
      this.checkAllowlist = checkAllowlist;
      this.allowedCodePoints = allowedCodePoints;
   }

   public void reset() {
      this.state = 1;
      this.current = this.root;
      this.offset = 0;
   }

   public boolean isVariationSequence() {
      CoverageTable value = this.current.value;
      TableBase table = value.getRoot();
      // A nonzero byte at table field 6 accepts the match at once. A field offset of 0 means the
      // field is absent, so it is not read.
      int fieldPos = table.fieldOffset(6);
      if (fieldPos != 0 && ((ByteBuffer)table.buffer).get(fieldPos + table.tablePos) != 0) {
         return true;
      }

      // U+FE0F, the emoji presentation selector.
      if (this.lastCodePoint == 65039) {
         return true;
      }

      if (this.checkAllowlist) {
         int[] allowed = this.allowedCodePoints;
         if (allowed == null) {
            return true;
         }

         // binarySearch needs the allowlist sorted ascending. The match is accepted when the first
         // code point is missing from the list, or when there is no list at all.
         if (Arrays.binarySearch(allowed, value.getCodepoint(0)) < 0) {
            return true;
         }
      }

      return false;
   }
}
