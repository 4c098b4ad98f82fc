/*
 * Escaper that sends each operation through its PropertyValueSet table, with behaviour chosen by
 * the mode fixed at construction. Mode 0 uses escapeLatin and break classes; any other mode uses
 * escapeWords and merges with the buffered tail. countMatches runs the same escaping with a null
 * appender, so only the returned count is used. escapeWithState escapes all of the text when flush
 * is set; otherwise it escapes only a leading part and passes the rest to appendSegment.
 */
package app.core;

public final class ModeCharMatcher extends Escaper {
   public final int mode;

   public ModeCharMatcher(PropertyValueSet table, int mode) {
      super(table);
      this.mode = mode;
   }

   public final void escapeAll(CharSequence text, LineBreakAppender appender) {
      int mode = this.mode;
      PropertyValueSet table = this.table;
      switch(mode) {
      case 0:
         table.escapeLatin(text, 0, text.length(), appender);
         return;
      default:
         table.escapeWords(text, 0, text.length(), appender);
      }
   }

   public final void escapeWithState(CharSequence text, boolean flush, LineBreakAppender appender) {
      int mode = this.mode;
      PropertyValueSet table = this.table;
      int length;
      switch(mode) {
      case 0:
         table.getClass();
         length = text.length();
         // In mode 0, empty text appends nothing, whether or not flush is set.
         if(length == 0) {
            break;
         }

         if(flush) {
            table.escapeLatin(text, 0, length, appender);
         } else {
            int codePoint = Character.codePointAt(text, 0);
            int firstClass = table.breakClass(table.classify(codePoint));
            int lastClass = firstClass;
            int previousClass = firstClass;
            int end = 0;

            // Scan forward until a code point with break class 0
            while(true) {
               // Walks code points while their break class is non-zero and stops at the first code
               // point of class 0. end is then that code point's offset and lastClass the class
               // just before it. Classes 3, 2, 0 give end at the third code point and lastClass 2.
               // A class-0 first code point gives end 0 and lastClass 0, and text with no class-0
               // code point gives end = length.
               if(lastClass == 0) {
                  lastClass = previousClass;
                  break;
               }

               end += Character.charCount(codePoint);
               if(end >= length) {
                  break;
               }

               codePoint = Character.codePointAt(text, end);
               int nextClass = table.breakClass(table.classify(codePoint));
               previousClass = lastClass;
               lastClass = nextClass;
            }

            // The prefix up to end goes to appendWithBreaks along with its first and last classes;
            // the remainder from end goes to appendSegment with no table escape here.
            appender.appendWithBreaks(text, 0, end, false, firstClass, lastClass);
            appender.appendSegment(end, length, text);
         }

         return;
      default:
         table.getClass();
         length = text.length();
         StringBuilder buffer = appender.buffer;
         int start;
         if(buffer.length() == 0) {
            start = 0;
         } else {
            // A non-zero start joins text[0, start) to the end of the buffer and escapes the two
            // together again; 0 skips the merge.
            start = table.findSplit(0, length, text);
            if(start != 0) {
               // Walk back over the buffered tail that must be reprocessed with the new text
               int boundary = buffer.length();

               // The walk stops without taking a code point below table.asciiLimit or one of a
               // stop class, and stops after taking one of a start class.
               while(boundary > 0) {
                  int codePoint = Character.codePointBefore(buffer, boundary);
                  if(codePoint < table.asciiLimit) {
                     break;
                  }

                  int charClass = table.classify(codePoint);
                  if(table.isStopClass(charClass)) {
                     break;
                  }

                  boundary -= Character.charCount(codePoint);
                  if(table.isStartClass(charClass)) {
                     break;
                  }
               }

               StringBuilder merged = new StringBuilder(buffer.length() - boundary + start + 16);
               merged.append(buffer, boundary, buffer.length());
               // The tail is removed from the appender before the merged text is escaped back in,
               // so those characters are not emitted twice.
               appender.deleteLast(buffer.length() - boundary);
               merged.append(text, 0, start);
               table.escapeWords(merged, 0, merged.length(), appender);
            }
         }

         // Work resumes at start because text before start was already handled in the merge.
         if(flush) {
            table.escapeWords(text, start, length, appender);
         } else {
            appender.appendSegment(start, length, text);
         }
      }

   }

   public final int countMatches(CharSequence text) {
      int mode = this.mode;
      PropertyValueSet table = this.table;
      int count;
      switch(mode) {
      case 0:
         count = table.escapeLatin(text, 0, text.length(), (LineBreakAppender)null);
         break;
      default:
         count = table.escapeWords(text, 0, text.length(), (LineBreakAppender)null);
      }

      return count;
   }

   /**
    * Both branches call isSpaceClass, so the mode does not change the result.
    */
   public final boolean isSpace(int codePoint) {
      int mode = this.mode;
      PropertyValueSet table = this.table;
      boolean result;
      switch(mode) {
      case 0:
         result = table.isSpaceClass(codePoint);
         break;
      default:
         result = table.isSpaceClass(codePoint);
      }

      return result;
   }

   /**
    * Mode 0 compares the classify value with the table's lowBound and highBound and two fixed
    * constants; other modes accept any code point whose widthOf is at most 1.
    */
   public final boolean isWordChar(int codePoint) {
      int mode = this.mode;
      boolean result = false;
      int value;
      PropertyValueSet table;
      switch(mode) {
      case 0:
         table = this.table;
         value = table.classify(codePoint);
         if(value < table.lowBound || value == 65024 || table.highBound <= value && value <= 64512) {
            result = true;
         }

         return result;
      default:
         table = this.table;
         if(table.widthOf(codePoint) <= 1) {
            result = true;
         }

         return result;
      }
   }

   /**
    * Returns 0 when the classify value lies in [lowBound, highBound) and 1 otherwise; both mode
    * branches make the same test.
    */
   public final int nextIndex(int codePoint) {
      int result = 1;
      int mode = this.mode;
      PropertyValueSet table = this.table;
      int value;
      switch(mode) {
      case 0:
         value = table.classify(codePoint);
         if(value >= table.lowBound && table.highBound > value) {
            result = 0;
         }
         break;
      default:
         value = table.classify(codePoint);
         if(value >= table.lowBound && table.highBound > value) {
            result = 0;
         }
      }

      return result;
   }
}
