/*
 * Dispatches a view click to one of four actions chosen by the integer kind given at construction,
 * casting the stored target to the type that action needs. Kind 1 empties a text field and hides
 * its end icon, kind 2 hands the click to a fade view, and any kind other than 0, 1 or 2 toggles
 * whether a password field masks its text.
 */
package app.core;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

public final class ClickHandler2 implements View.OnClickListener {

   public final int kind;
   public final Object target;


   public ClickHandler2(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      Object target = this.target;
      switch(this.kind) {
      case 0:
         ((ClickTarget)target).performAction();
         throw null;
      case 1:
         ClearTextEndIconDelegate clearDelegate = (ClearTextEndIconDelegate)target;
         EditText clearField = clearDelegate.editText;
         // Both edit-text branches do nothing when the delegate has no field attached, so the end
         // icon is then left as it is.
         if(clearField != null) {
            Editable text = clearField.getText();
            if(text != null) {
               text.clear();
            }

            clearDelegate.hideEndIcon();
         }
         break;
      case 2:
         ((FadeView)target).handleClick();
         return;
      default:
         PasswordToggleDelegate toggleDelegate = (PasswordToggleDelegate)target;
         EditText passwordField = toggleDelegate.editText;
         if(passwordField != null) {
            // The cursor position is read before the transformation method is swapped so it can be
            // put back afterwards; a negative value means there is no selection, and then nothing
            // is restored.
            int selectionEnd = passwordField.getSelectionEnd();
            // A field that is masked now is unmasked, and any other field, including one with no
            // transformation, becomes masked.
            if(toggleDelegate.editText != null && toggleDelegate.editText.getTransformationMethod() instanceof PasswordTransformationMethod) {
               toggleDelegate.editText.setTransformationMethod(null);
            } else {
               toggleDelegate.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

            if(selectionEnd >= 0) {
               toggleDelegate.editText.setSelection(selectionEnd);
            }

            toggleDelegate.hideEndIcon();
         }
      }

   }
}
