/*
 * Toggles a password field between masked and plain text on each click and swaps the visibility
 * icon to match.
 */
package app.core;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import com.pokejia.client.R;

public final class PasswordToggleListener implements View.OnClickListener
{  public final AutoCompleteTextView passwordField;
   public final ImageView visibilityIcon;
   public boolean passwordHidden;

   public PasswordToggleListener(AutoCompleteTextView field, ImageView icon)
   {  passwordField = field;
      visibilityIcon = icon;
      // The field starts masked.
      passwordHidden = true;
   }

   @Override
   public final void onClick(View view)
   {  AutoCompleteTextView field;
      // The selection is saved before the transformation method changes and restored afterwards,
      // so the caret and selected range stay where they were.
      int selectionStart = (field = passwordField).getSelectionStart();
      int selectionEnd = field.getSelectionEnd();
      // The XOR flips the flag and yields its new value; true means the text is masked.
      boolean hidden = (passwordHidden ^= true);
      ImageView icon;
      if (hidden)
      {    field.setTransformationMethod(PasswordTransformationMethod.getInstance());
           icon = visibilityIcon;
           int iconRes = R.drawable.design_ic_visibility;
           icon.setImageResource(iconRes);
      }
      else
      {    field.setTransformationMethod(null);
           icon = visibilityIcon;
           int iconRes = R.drawable.design_ic_visibility_off;
           icon.setImageResource(iconRes);
      }

      field.setSelection(selectionStart, selectionEnd);
   }
}
