/*
 * Checks a LongEditField's text each time the value callback fires, ignoring the code passed in.
 * Text that does not parse is replaced, and values outside the stored bounds are clamped to them.
 */
package app.core;

public final class LongRangeFilter implements IntCallback {
   public final LongEditField editor;
   public final long minValue;
   public final long maxValue;

   public LongRangeFilter(LongEditField editor) {
      this.editor = editor;
      this.minValue = -9223372036854775808L;
      this.maxValue = 9223372036854775807L;
   }

   @Override
   public final void onValue(int code) {
      LongEditField editor = this.editor;
      TextEditRenderer textField = editor.model;
      long value = 0L;
      boolean valid = true;

      try {
         // Empty text or a lone minus sign counts as still being typed, so nothing is parsed, the
         // value stays 0 and the text is left alone.
         if (textField.cachedText.isEmpty() || "-".equals(textField.cachedText)) {
            valid = false;
         }

         if (valid) {
            value = Long.parseLong(textField.cachedText);
         }
      } catch (NumberFormatException e) {
         // A parse failure, such as "12a" or a number beyond the long range, rewrites the text
         // with editor.cursorPosition.
         value = editor.cursorPosition;
         editor.setText(value + "");
      }

      if (value < this.minValue) {
         editor.setText(Long.toString(this.minValue));
         editor.setText(Long.toString(this.minValue));
      } else if (value > this.maxValue) {
         editor.setText(Long.toString(this.maxValue));
         editor.setText(Long.toString(this.maxValue));
      }
   }
}
