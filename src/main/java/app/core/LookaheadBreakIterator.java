/*
 * Wraps a base boundary iterator and filters the boundaries it returns from next, following and
 * last. Each candidate is checked by scanning code points backward through the forwardRules trie
 * and, for some matches, forward through reverseRules, and flagged candidates are replaced by
 * further base results. getText, first, current and setIterator delegate directly and are not
 * filtered. textScanner is rebuilt over a clone of the base text whenever filtering starts, and
 * isBoundary relies on it and on forwardRules being set.
 */
package app.core;

import java.text.CharacterIterator;
import java.util.Objects;

public final class LookaheadBreakIterator extends TextBoundaryIterator {

   /**
    * Optional second trie, consulted only when a forward match ends with value 1; when null, such
    * matches keep the boundary.
    */
   public CompactTrie reverseRules;
   public TextBoundaryIterator baseIterator;
   /**
    * When null, advanceTo and last return the base iterator's result unchanged.
    */
   public CompactTrie forwardRules;
   /**
    * Cursor over a cloned copy of the base text, replaced at each filtering call; isBoundary moves
    * it freely.
    */
   public CharStream textScanner;

   @Override
   public final CharacterIterator getText() {
      return this.baseIterator.getText();
   }

   @Override
   public final LookaheadBreakIterator clone() {
      // The copy gets its own base iterator, scanner and trie readers rather than sharing this
      // object's references.
      LookaheadBreakIterator copy = (LookaheadBreakIterator)super.clone();

      try {
         TextBoundaryIterator base = this.baseIterator;
         if(base != null) {
            copy.baseIterator = base.clone();
         }

         CharStream scanner = this.textScanner;
         if(scanner != null) {
            copy.textScanner = scanner.copy();
         }

         CompactTrie forward = this.forwardRules;
         if(forward != null) {
            copy.forwardRules = forward.cloneReader();
         }

         CompactTrie reverse = this.reverseRules;
         if(reverse != null) {
            copy.reverseRules = reverse.cloneReader();
         }

         return copy;
      } catch (CloneNotSupportedException e) {
         // The checked clone exception is rethrown wrapped in CloneFailedException.
         throw new CloneFailedException(e);
      }
   }

   // Skips forward past boundaries that the rules mark as exceptions
   public final int advanceTo(int boundary) {
      // A result of -1 passes straight through. Otherwise each candidate that isBoundary flags is
      // replaced by the base iterator's next result, until an unflagged position, the text length
      // or -1 comes up, so the end of the text is never skipped.
      if(boundary != -1 && this.forwardRules != null) {
         // The text is cloned so that scanner moves leave the base iterator's own character
         // iterator where it was.
         CharacterIterator text = (CharacterIterator)this.baseIterator.getText().clone();
         CharIterCursor cursor = new CharIterCursor();
         if(text == null) {
            throw new IllegalArgumentException();
         } else {
            cursor.iterator = text;
            this.textScanner = cursor;
            int textLength = cursor.getLength();

            while(boundary != -1 && boundary != textLength && this.isBoundary(boundary)) {
               boundary = this.baseIterator.next();
            }

            return boundary;
         }
      } else {
         return boundary;
      }
   }

   @Override
   public final int first() {
      return this.baseIterator.first();
   }

   public final boolean isBoundary(int position) {
      this.textScanner.setPosition(position);
      this.forwardRules.reset();
      // Reading backward then forward puts the scan back at the candidate, except when the
      // character just before it is a space (32); that single space is then skipped, and the
      // backward scan starts before it.
      if(this.textScanner.readCodePointBackward() != 32) {
         this.textScanner.readCodePointForward();
      }

      // Offset and trie value of the last match seen while reading backward, which is the one
      // reaching furthest back from the candidate; -1 means no match.
      int matchPosition = -1;
      int matchValue = -1;

      int result;
      do {
         int codePoint = this.textScanner.readCodePointBackward();
         if(codePoint < 0) {
            break;
         }

         result = this.forwardRules.matchesCodePoint(codePoint);
         if(DuelUtils.isAtLeastThree(result)) {
            matchPosition = this.textScanner.getOffset();
            matchValue = this.forwardRules.getValue();
         }
      } while(DuelUtils.isEvenIndex(result));

      // Both tries are reset after use so that the next scan starts from a fresh state.
      this.forwardRules.reset();
      if(matchPosition >= 0) {
         // Value 2 flags the candidate outright, and value 1 needs a forward scan through
         // reverseRules from the match offset. Any other value, or no match at all, keeps the
         // boundary.
         if(matchValue == 2) {
            return true;
         }

         if(matchValue == 1 && this.reverseRules != null) {
            this.reverseRules.reset();
            this.textScanner.setPosition(matchPosition);
            // Preset to 4 so that, if the text ends straight away, the result is not 1 and the
            // candidate is flagged.
            result = 4;

            int codePoint;
            do {
               codePoint = this.textScanner.readCodePointForward();
               if(codePoint == -1) {
                  break;
               }

               result = this.reverseRules.matchesCodePoint(codePoint);
            } while(DuelUtils.isEvenIndex(result));

            this.reverseRules.reset();
            boolean exception;
            // Only a final forward result of exactly 1 keeps the boundary; every other result
            // flags it.
            if(result != 1) {
               exception = true;
            } else {
               exception = false;
            }

            return exception;
         }
      }

      return false;
   }

   @Override
   public final int last() {
      int boundary = this.baseIterator.last();
      // Results 0 and -1, or a null forwardRules, are returned unfiltered.
      if(boundary == 0 || boundary == -1 || this.forwardRules == null) {
         return boundary;
      } else {
         CharacterIterator text = (CharacterIterator)this.baseIterator.getText().clone();
         CharIterCursor cursor = new CharIterCursor();
         if(text == null) {
            throw new IllegalArgumentException();
         } else {
            cursor.iterator = text;
            this.textScanner = cursor;

            // The end of the text is never suppressed, as in advanceTo.
            while(boundary != -1 && boundary != 0 && boundary != cursor.getLength() && this.isBoundary(boundary)) {
               boundary = this.baseIterator.last();
            }

            return boundary;
         }
      }
   }

   @Override
   public final int current() {
      return this.baseIterator.current();
   }

   @Override
   public final void setIterator(CharacterIterator iterator) {
      this.baseIterator.setIterator(iterator);
   }

   @Override
   public final boolean equals(Object other) {
      if(other == null) {
         return false;
      } else if(this == other) {
         return true;
      } else {
         Class otherClass = other.getClass();
         if(LookaheadBreakIterator.class != otherClass) {
            return false;
         } else {
            LookaheadBreakIterator that = (LookaheadBreakIterator)other;
            if(this.baseIterator.equals(that.baseIterator) && Objects.equals(this.textScanner, that.textScanner) && Objects.equals(this.forwardRules, that.forwardRules) && Objects.equals(this.reverseRules, that.reverseRules)) {
               return true;
            } else {
               return false;
            }
         }
      }
   }

   @Override
   public final int hashCode() {
      // textScanner is left out of the hash; equal objects still hash alike, because every field
      // used here is also compared in equals.
      return Objects.hashCode(this.reverseRules) * 39 + Objects.hashCode(this.forwardRules) * 11 + this.baseIterator.hashCode();
   }

   @Override
   public final int next() {
      // The base result is run through advanceTo, so flagged boundaries are skipped here, unlike
      // in first and current.
      return this.advanceTo(this.baseIterator.next());
   }

   @Override
   public final int following(int offset) {
      return this.advanceTo(this.baseIterator.following(offset));
   }
}
