/*
 * Builds a formatted string from a compact template in which literal runs and control markers
 * alternate, inserting the value's text at each nonzero marker. Span tracking is off for every
 * instance, since the only constructor sets trackSpans to false.
 */
package app.core;

import java.io.IOException;

public final class TextBuilder {
   public final FormattedStringBuilder buffer = new FormattedStringBuilder();
   public final boolean trackSpans;

   public TextBuilder(Object value) {
      trackSpans = false;
      buffer.defaultAttribute = TextAttributeField.LITERAL;
      appendValue(0, value);
   }

   public final void appendTemplate(int count, String template, Object value) {
      FormattedStringBuilder buffer = this.buffer;
      buffer.mark = buffer.length;
      // Upper 32 bits hold the position, lower 32 bits the control character found there
      long token = 0L;
      while (true) {
         // Scanning starts one past the last token's position; the initial token 0 starts it at
         // index 1, so the template's first character is never read as text.
         int position = (int) (token >>> 32) + 1;
         // Characters above U+0100 prefix a run of literal text
         while (position < template.length() && template.charAt(position) > '\u0100') {
            // A prefix character c marks a run of c - 256 characters after it: U+0103 at position
            // 4 copies indices 5 to 7, and scanning resumes at 8.
            int end = template.charAt(position) + position - 255;
            position++;
            try {
               ((Appendable) buffer).append(template, position, end);
               position = end;
            } catch (IOException e) {
               throw new AppendException(e);
            }
         }
         if (position == template.length()) {
            token = -1L;
         } else {
            token = template.charAt(position) | (long) position << 32;
         }
         if (token == -1L) {
            return;
         }
         if ((int) token == 0) {
            int length = buffer.length;
            buffer.mark = length - length;
            continue;
         }
         // Each nonzero control character inserts the value again, with count passed through
         // unchanged.
         appendValue(count, value);
      }
   }

   public final void appendValue(int count, Object value) {
      String text = value.toString();
      boolean trackSpans = this.trackSpans;
      FormattedStringBuilder buffer = this.buffer;
      InventorySlot span;
      int offset;
      if (trackSpans) {
         span = new InventorySlot();
         span.item = ListSpanAttribute.LIST_SPAN;
         span.target = TextAttributeField.ELEMENT;
         span.count = count;
         span.slot = -1;
         span.index = text.length();
         // The offset is measured from the mark set when the template began.
         offset = buffer.length - buffer.mark;
      } else {
         offset = buffer.length - buffer.mark;
         span = null;
      }
      buffer.addSegment(text, span, offset);
   }

   @Override
   public final String toString() {
      return buffer.toString();
   }
}
