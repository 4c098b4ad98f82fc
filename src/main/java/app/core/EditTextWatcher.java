/*
 * Runs text inserted into an EditText through the EmojiCompat singleton as it is typed.
 * onTextChanged either processes only the changed range in place or registers a lazily created
 * WeakEditTextTask for the field, depending on the mode. restoreSelection reprocesses the whole
 * editable and then puts the caret or selection back where it was.
 */
package app.core;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class EditTextWatcher implements TextWatcher {
   public final EditText editText;
   public WeakEditTextTask textHelper;

   @Override
   public void afterTextChanged(Editable s) {
   }

   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   public EditTextWatcher(EditText editText) {
      this.editText = editText;
      this.forceEnabled = false;
      this.enabled = true;
   }

   public boolean enabled;
   public final boolean forceEnabled;
   public static void restoreSelection(EditText editText, int mode) {
       if (mode != 1 || editText == null || !editText.isAttachedToWindow()) {
           return;
       }
       Editable editable = editText.getEditableText();
       // The selection is captured before processing so it can be reapplied afterwards: both ends
       // if both are non-negative, otherwise whichever single end is.
       int start = Selection.getSelectionStart(editable);
       int end = Selection.getSelectionEnd(editable);
       EmojiCompat config = EmojiCompat.getInstance();
       config.process(0, (editable == null) ? 0 : editable.length(), editable);
       if (start >= 0 && end >= 0) {
           Selection.setSelection(editable, start, end);
       } else if (start >= 0) {
           Selection.setSelection(editable, start);
       } else if (end >= 0) {
           Selection.setSelection(editable, end);
       }
   }

   @Override
   public void onTextChanged(CharSequence s, int start, int count, int after) {
      // Acts only when the insertion is not shorter than the removal (count <= after), the text is
      // a Spannable, and EmojiCompat exists or forceEnabled is set.
      if(!this.editText.isInEditMode() && this.enabled && (this.forceEnabled || EmojiCompat.instance != null) && count <= after && s instanceof Spannable) {
         int mode = EmojiCompat.getInstance().getMode();
         if(mode != 0) {
            if(mode == 1) {
               Spannable spannable = (Spannable)s;
               // Only the inserted range is processed; for example, start 4 and after 2 covers
               // positions 4 to 6.
               EmojiCompat.getInstance().process(start, after + start, spannable);
               return;
            }

            // Modes other than 0, 1 and 3 are ignored; modes 0 and 3 fall through to registration.
            if(mode != 3) {
               return;
            }
         }

         EmojiCompat config = EmojiCompat.getInstance();
         // The task is created once and then reused on every later change.
         if(this.textHelper == null) {
            this.textHelper = new WeakEditTextTask(this.editText);
         }

         config.register(this.textHelper);
      }
   }
}
