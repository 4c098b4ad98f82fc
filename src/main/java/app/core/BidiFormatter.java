/*
 * Wraps text for display inside a left-to-right or right-to-left paragraph, adding direction marks
 * and embedding controls so the text and its neighbours keep their intended order. unicodeWrap
 * asks a supplied heuristic whether the whole text is RTL. It then uses estimateFirstDirection and
 * estimateLastDirection, which scan for strong characters and embedding controls, to decide
 * whether an LRM or RLM goes before and after the text. The two shared instances differ only in
 * context direction, and both pass flags 2, the bit that enables the leading mark.
 */
package app.core;

import android.text.SpannableStringBuilder;

public final class BidiFormatter {
   /**
    * LRM and RLM are zero-width marks; placing one next to wrapped text makes neutral characters
    * at its edge resolve to the context direction rather than the text's.
    */
   public static final String LRM_MARK = Character.toString('\u200e');
   public static final String RLM_MARK = Character.toString('\u200f');
   public static final BidiFormatter DEFAULT_LTR_INSTANCE;
   public static final BidiFormatter DEFAULT_RTL_INSTANCE;
   public final boolean isRtlContext;
   public final int flags;
   public final MemoizedCache textDirectionHeuristic;

   static {
      MemoizedCache defaultHeuristic = PresetHolder.NORMAL;
      DEFAULT_LTR_INSTANCE = new BidiFormatter(false, 2, defaultHeuristic);
      DEFAULT_RTL_INSTANCE = new BidiFormatter(true, 2, defaultHeuristic);
   }

   public BidiFormatter(boolean rtlContext, int flags, MemoizedCache textDirectionHeuristic) {
      this.isRtlContext = rtlContext;
      this.flags = flags;
      this.textDirectionHeuristic = textDirectionHeuristic;
   }

   // Returns 1 for RTL, -1 for LTR and 0 when the entry direction is unknown
   public static int estimateFirstDirection(CharSequence text) {
      // The iterator serves only as a cursor here: this loop reads characters forward itself and
      // calls readPreviousDirection only when it has to walk back. The type codes are Character
      // directionality constants: 0 L, 1 R, 2 AL, 9 BN, 14 LRE, 15 LRO, 16 RLE, 17 RLO, 18 PDF.
      BidiBackwardIterator iterator = new BidiBackwardIterator(text);
      iterator.pos = 0;
      int directionality = 0;
      int embeddingLevel = 0;
      int likelyDirection = 0;

      // The scan stops at the first strong character, or at the first other non-BN character met
      // inside an embedding, because either one sets directionality to a non-zero level.
      while(iterator.pos < iterator.length && directionality == 0) {
         // Reads the directionality of the next code point and moves past it
         byte dirType;
         iterator.ch = iterator.text.charAt(iterator.pos);
         // A surrogate pair is decoded as one code point and the cursor moves past both halves, so
         // a supplementary character is classified as a whole.
         if (Character.isHighSurrogate(iterator.ch)) {
            int codePoint = Character.codePointAt(iterator.text, iterator.pos);
            iterator.pos += Character.charCount(codePoint);
            dirType = Character.getDirectionality(codePoint);
         } else {
            ++iterator.pos;
            char c = iterator.ch;
            // Characters below U+0700 are classified from the iterator's lookup table; all others
            // go through Character.getDirectionality.
            if (c < '\u0700') {
               dirType = BidiBackwardIterator.directionTable[c];
            } else {
               dirType = Character.getDirectionality(c);
            }
         }

         if (dirType != 0) {
            if (dirType != 1 && dirType != 2) {
               if (dirType == 9) {
                  continue;
               }

               switch(dirType) {
               case 14:
               case 15:
                  // Opening an embedding raises the level and records its direction as the likely
                  // answer; a PDF lowers the level and clears it.
                  ++embeddingLevel;
                  likelyDirection = -1;
                  continue;
               case 16:
               case 17:
                  ++embeddingLevel;
                  likelyDirection = 1;
                  continue;
               case 18:
                  --embeddingLevel;
                  likelyDirection = 0;
                  continue;
               default:
                  // At level 0 this leaves directionality at 0, so scanning continues; inside an
                  // embedding it stops the scan at the current level.
                  directionality = embeddingLevel;
                  continue;
               }
            }

            // A strong character outside any embedding decides the answer at once.
            if (embeddingLevel == 0) {
               return 1;
            }

            directionality = embeddingLevel;
         } else {
            if (embeddingLevel == 0) {
               return -1;
            }

            directionality = embeddingLevel;
         }
      }

      if (directionality == 0) {
         return 0;
      } else if (likelyDirection != 0) {
         return likelyDirection;
      } else {
         // Otherwise walk back from the stop point: each PDF raises the level, and each embedding
         // start lowers it, until a start is found at the stopping level. For LRE RLE PDF 'b', the
         // stop is at level 1, and walking back passes 'b', the PDF (level 2) and the RLE (level
         // 1) before the LRE matches, giving -1.
         while(iterator.pos > 0) {
            switch(iterator.readPreviousDirection()) {
            case 14:
            case 15:
               if (directionality == embeddingLevel) {
                  return -1;
               }
               --embeddingLevel;
               break;
            case 16:
            case 17:
               if (directionality == embeddingLevel) {
                  return 1;
               }
               --embeddingLevel;
               break;
            case 18:
               ++embeddingLevel;
            }
         }

         return 0;
      }
   }

   // Returns 1 for RTL, -1 for LTR and 0 when the exit direction is unknown
   public static int estimateLastDirection(CharSequence text) {
      BidiBackwardIterator iterator = new BidiBackwardIterator(text);
      // Starts past the last character and reads backward.
      iterator.pos = iterator.length;
      int directionality = 0;
      int embeddingLevel = 0;

      while(true) {
         while(iterator.pos > 0) {
            byte dirType = iterator.readPreviousDirection();
            if (dirType != 0) {
               if (dirType != 1 && dirType != 2) {
                  if (dirType == 9) {
                     continue;
                  }

                  switch(dirType) {
                  case 14:
                  case 15:
                     // Read backward, an embedding start closes a level; if that is the level
                     // where the last non-neutral character sat, its direction is the answer.
                     if (directionality == embeddingLevel) {
                        return -1;
                     }

                     --embeddingLevel;
                     continue;
                  case 16:
                  case 17:
                     if (directionality == embeddingLevel) {
                        return 1;
                     }

                     --embeddingLevel;
                     continue;
                  case 18:
                     // A PDF met backward means an embedding is being entered from its end.
                     ++embeddingLevel;
                     continue;
                  default:
                     // directionality keeps the level of the rightmost non-BN character only;
                     // characters further left never overwrite it once it is non-zero.
                     if (directionality != 0) {
                        continue;
                     }
                  }
               } else {
                  // A strong character outside any embedding decides at once; for "abc", 'c' gives
                  // -1, and for RLE 'x' PDF, the PDF raises the level to 1, 'x' records level 1,
                  // and the RLE then matches and gives 1.
                  if (embeddingLevel == 0) {
                     return 1;
                  }

                  if (directionality != 0) {
                     continue;
                  }
               }
            } else {
               if (embeddingLevel == 0) {
                  return -1;
               }

               if (directionality != 0) {
                  continue;
               }
            }

            directionality = embeddingLevel;
         }

         // Reaching the start without a decision means the exit direction is unknown.
         return 0;
      }
   }

   public final SpannableStringBuilder unicodeWrap(CharSequence input, MemoizedCache heuristic) {
      if (input == null) {
         return null;
      } else {
         // isRtl is the supplied heuristic's verdict over the whole input, not this instance's
         // heuristic field.
         boolean isRtl = heuristic.matchesAt(input.length(), input);
         SpannableStringBuilder result = new SpannableStringBuilder();
         boolean endsWithRtl;
         if ((this.flags & 2) != 0) {
            // The check uses ENABLED when the text was judged RTL and NONE otherwise. In an LTR
            // context an LRM is added when the check is true or the text starts RTL; in an RTL
            // context an RLM is added when the check is false or the text starts LTR; otherwise
            // nothing is added.
            endsWithRtl = (isRtl ? PresetHolder.ENABLED : PresetHolder.NONE).matchesAt(input.length(), input);
            result.append(!this.isRtlContext && (endsWithRtl || estimateFirstDirection(input) == 1) ? LRM_MARK : (this.isRtlContext && (!endsWithRtl || estimateFirstDirection(input) == -1) ? RLM_MARK : ""));
         }

         // Embeds the text when its direction differs from the context
         if (isRtl != this.isRtlContext) {
            // U+202B (RLE) or U+202A (LRE) opens the embedding, and U+202C (PDF) closes it.
            result.append(isRtl ? '\u202b' : '\u202a');
            result.append(input);
            result.append('\u202c');
         } else {
            result.append(input);
         }

         endsWithRtl = (isRtl ? PresetHolder.ENABLED : PresetHolder.NONE).matchesAt(input.length(), input);
         // The trailing mark mirrors the leading rule but uses estimateLastDirection, and it is
         // appended whatever the flags.
         result.append(this.isRtlContext || !endsWithRtl && estimateLastDirection(input) != 1 ? (this.isRtlContext && (!endsWithRtl || estimateLastDirection(input) == -1) ? RLM_MARK : "") : LRM_MARK);
         return result;
      }
   }
}
