/*
 * Finds and walks break positions in a range of the owner's text. resolveRange skips code points
 * whose category is below the special start and hands each special one to a BreakRule taken from,
 * or added to, the shared DecodeContext.rules queue; the rules fill the boundaries stack. seek
 * then steps through those boundaries, so it succeeds only after a resolveRange that found at
 * least one break.
 */
package app.core;

import java.io.IOException;
import java.util.Iterator;
import java.util.MissingResourceException;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class ScanState {
   /**
    * Index into boundaries of the boundary last reached by seek; -1 means no usable boundary.
    */
   public int position = -1;
   public final IntStack boundaries;
   public int firstBoundary = 0;
   public int lastBoundary = 0;
   public int primaryValue = 0;
   public int secondaryValue = 0;
   public int nextBoundary = 0;
   public int currentValue = 0;
   public final DecodeContext owner;

   public final void resolveRange(int start, int end, int primaryValue, int secondaryValue) {
      // Ranges of zero or one character are left alone, so the previous boundaries and cursor stay
      // in place.
      if (end - start > 1) {
         this.position = -1;
         this.firstBoundary = 0;
         this.lastBoundary = 0;
         this.primaryValue = 0;
         this.secondaryValue = 0;
         IntStack stack = this.boundaries;
         // Starting both indices at 4 leaves free slots below base, so start can be put in front
         // of the first boundary without moving the rest.
         stack.top = 4;
         stack.base = 4;
         this.primaryValue = primaryValue;
         this.secondaryValue = secondaryValue;
         this.owner.text.setIndex(start);
         int boundary = 0;
         int ch = ColorMath.currentCodePoint(this.owner.text);
         short category = (short) this.owner.data.categoryTable.lookup(ch);
         int specialStart = this.owner.data.stateTable.specialCategoryStart;

         while (true) {
            int index = this.owner.text.getIndex();
            // Ordinary categories are passed over one code point at a time; only a special
            // category or the range end stops the scan.
            if (index < end && category < specialStart) {
               ch = ColorMath.next(this.owner.text);
            } else {
               if (index >= end) {
                  // boundary sums what the rules report; with nothing found, position stays -1 and
                  // every seek returns false.
                  if (boundary > 0) {
                     // The range ends are added only if missing, e.g. rule breaks 3 and 7 in the
                     // range 0 to 10 give boundaries 0, 3, 7, 10.
                     if (start < this.boundaries.get(0)) {
                        IntStack front = this.boundaries;
                        front.data[--front.base] = start;
                     }

                     if (end > this.boundaries.peek()) {
                        this.boundaries.push(end);
                     }

                     this.position = 0;
                     this.firstBoundary = this.boundaries.get(0);
                     this.lastBoundary = this.boundaries.peek();
                  }
                  return;
               }

               BreakRule rule = null;
               // The first pass reads the concurrent queue without locking; the locked second pass
               // repeats the search so two threads do not both build a rule for the same
               // character.
               Iterator iterator = DecodeContext.rules.iterator();
               while (iterator.hasNext()) {
                  BreakRule candidate = (BreakRule) iterator.next();
                  if (candidate.isBreakAt(ch)) {
                     rule = candidate;
                     break;
                  }
               }

               if (rule == null) {
                  ConcurrentLinkedQueue queue = DecodeContext.rules;
                  synchronized(queue) {
                     Iterator lockedIterator = queue.iterator();
                     while (lockedIterator.hasNext()) {
                        BreakRule candidate = (BreakRule) lockedIterator.next();
                        if (candidate.isBreakAt(ch)) {
                           rule = candidate;
                           break;
                        }
                     }

                     if (rule == null) {
                        int kind = ColorMath.getPropertyValue(ch, 4106);
                        // 20 and 22 are handled like 17
                        if (kind == 22 || kind == 20) {
                           kind = 17;
                        }

                        try {
                           switch(kind) {
                           case 17:
                              rule = new ToggleBreakRule(false);
                              break;
                           case 18:
                              rule = new ToggleBreakRule(true);
                              break;
                           case 19:
                           case 20:
                           case 21:
                           case 22:
                           case 25:
                           case 27:
                           case 29:
                           case 30:
                           case 31:
                           case 32:
                           case 33:
                           case 34:
                           case 35:
                           case 36:
                           case 37:
                           default:
                              // Unlisted kinds share one fallback rule that records the character;
                              // it is never added to the queue.
                              rule = DecodeContext.fallbackRule;
                              DecodeContext.fallbackRule.addChar(ch);
                              break;
                           case 23:
                              rule = new SecondaryBreakRule();
                              break;
                           case 24:
                              rule = new TertiaryBreakRule();
                              break;
                           case 28:
                              try {
                                 // Kinds 28 and 38 try a dictionary-based rule and use a fixed
                                 // rule when the resource is missing; an IOException leaves rule
                                 // null.
                                 rule = DictionaryLoader.create(kind, DictionaryLoader.loadData(kind));
                              } catch (MissingResourceException e) {
                                 rule = new PrimaryFallbackRule();
                              }
                              break;
                           case 38:
                              try {
                                 rule = DictionaryLoader.create(kind, DictionaryLoader.loadData(kind));
                              } catch (MissingResourceException e) {
                                 rule = new SecondaryFallbackRule();
                              }
                           }
                        } catch (IOException e) {
                           rule = null;
                        }

                        // Only newly built rules are queued, so later characters they match are
                        // found by the lock-free pass.
                        if (rule != null && rule != DecodeContext.fallbackRule) {
                           DecodeContext.rules.add(rule);
                        }
                     }
                  }
               }

               if (rule != null) {
                  // findBreak receives the text and the stack; ch is reread afterwards because the
                  // text index may have moved.
                  boundary = rule.findBreak(this.owner.text, end, this.boundaries, this.owner.breakFlag) + boundary;
               }

               ch = ColorMath.currentCodePoint(this.owner.text);
            }
            category = (short) this.owner.data.categoryTable.lookup(ch);
         }
      }
   }

   /**
    * On success sets nextBoundary to the first boundary past offset, e.g. with boundaries 0, 5, 9:
    * seek(3) scans to position 1 with nextBoundary 5, and a following seek(5) takes the fast path
    * to position 2 with nextBoundary 9.
    */
   public final boolean seek(int offset) {
      int value;
      if (offset < this.lastBoundary && offset >= this.firstBoundary) {
         // Fast path when offset equals the boundary at the current position, as in forward
         // stepping; otherwise a linear scan from the start.
         if (this.position >= 0 && this.position < this.boundaries.size() && this.boundaries.get(this.position) == offset) {
            ++this.position;
            if (this.position >= this.boundaries.size()) {
               this.position = -1;
               return false;
            }

            this.nextBoundary = this.boundaries.get(this.position);
         } else {
            for(this.position = 0; true; ++this.position) {
               if (this.position >= this.boundaries.size()) {
                  this.position = -1;
                  return false;
               }

               if ((value = this.boundaries.get(this.position)) > offset) {
                  this.nextBoundary = value;
                  break;
               }
            }
         }

         // Every successful seek reports secondaryValue; primaryValue is stored by resolveRange
         // but not read here.
         this.currentValue = this.secondaryValue;
         return true;
      } else {
         this.position = -1;
         return false;
      }
   }

   public ScanState(DecodeContext owner) {
      this.boundaries = new IntStack();
      this.owner = owner;
   }

   public ScanState(DecodeContext owner, ScanState state) {
      this.owner = owner;

      try {
         // The copy gets its own clone of the boundary stack; a clone failure is rethrown
         // unchecked.
         this.boundaries = state.boundaries.clone();
      } catch (CloneNotSupportedException e) {
         throw new RuntimeException(e);
      }

      this.position = state.position;
      this.firstBoundary = state.firstBoundary;
      this.lastBoundary = state.lastBoundary;
      this.primaryValue = state.primaryValue;
      this.secondaryValue = state.secondaryValue;
      this.nextBoundary = state.nextBoundary;
      this.currentValue = state.currentValue;
   }
}
