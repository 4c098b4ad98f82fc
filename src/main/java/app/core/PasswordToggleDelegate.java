/*
 * End-icon delegate that masks and reveals the password text of an EditText. setupEditText must
 * supply the field first, because the other field methods skip their work while editText is null.
 * onStart and initialize apply password masking, isEnabled reports whether the text is currently
 * unmasked, and clicks go to one shared handler.
 */
package app.core;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pokejia.client.R;

public final class PasswordToggleDelegate extends EndIconDelegate {
   public EditText editText;
   /**
    * Default eye drawable, replaced by any nonzero resource id given to the constructor and
    * returned by getMinLength.
    */
   public int iconResId = R.drawable.design_password_eye;
   public final ClickHandler2 clickListener = new ClickHandler2(3, this);

   @Override
   public final void onDestroy() {
      this.hideEndIcon();
   }

   @Override
   public final View.OnClickListener getOnClickListener() {
      return this.clickListener;
   }

   @Override
   public final void setupEditText(EditText editText) {
      this.editText = editText;
      this.hideEndIcon();
   }

   /**
    * Returns the content-description string resource, not a drawable.
    */
   @Override
   public final int getIconRes() {
      return R.string.password_toggle_content_description;
   }

   @Override
   public final boolean isEnabled() {
      TextView textView = this.editText;
      // True when no field is attached or when its text is not masked.
      return !(textView != null && textView.getTransformationMethod() instanceof PasswordTransformationMethod);
   }

   @Override
   public final int getMinLength() {
      return this.iconResId;
   }

   @Override
   public final void onStart() {
      TextView textView = this.editText;
      if (textView != null) {
         textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
      }
   }

   @Override
   public final boolean isPasswordToggle() {
      return true;
   }

   @Override
   public final void initialize() {
      TextView textView = this.editText;
      // Masks only for input types 16, 128, 144 and 224; fields with other input types are left as
      // they are.
      if (textView != null
         && (
            textView.getInputType() == 16
               || textView.getInputType() == 128
               || textView.getInputType() == 144
               || textView.getInputType() == 224
         )) {
         this.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
      }
   }

   public PasswordToggleDelegate(EndIconLayout layout, int customIconResId) {
      super(layout);
      // Passing zero keeps the default eye icon.
      if (customIconResId != 0) {
         this.iconResId = customIconResId;
      }
   }
}
