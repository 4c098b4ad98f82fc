/*
 * Keeps a TextView's input filters and transformation method in line with one enabled flag. When
 * enabled, the current transformation is wrapped in a DelegatingTransformationMethod unless it is
 * a password transformation, and this helper's single emoji filter is added once. When disabled,
 * the wrapper is removed and every TextInputFilter is stripped from the filter array. setEnabled
 * applies both steps, while setAllCaps only reapplies the transformation, and only when its
 * argument is true.
 */
package app.core;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

public final class EmojiTextViewHelper extends AppHelper {
   public final TextInputFilter emojiFilter;
   public boolean enabled;
   public final TextView textView;

   public EmojiTextViewHelper(TextView textView) {
      this.textView = textView;
      this.enabled = true;
      // The filter is created once and reused, so the identity check in applyInputFilters can tell
      // whether it is already installed.
      this.emojiFilter = new TextInputFilter(textView);
   }

   // Appends the emoji filter once while enabled; strips every emoji filter while disabled.
   @Override
   public final InputFilter[] applyInputFilters(InputFilter[] filters) {
      if (this.enabled) {
         int length = filters.length;
         int index = 0;

         while(true) {
            int count = filters.length;
            TextInputFilter filter = this.emojiFilter;
            // The scan reached the end without a match, so the filter is appended to a copy one
            // slot longer; for two filters the result has three, with the emoji filter at index 2.
            if (index >= count) {
               InputFilter[] extended = new InputFilter[filters.length + 1];
               System.arraycopy(filters, 0, extended, 0, length);
               extended[length] = filter;
               return extended;
            }

            // Found by identity, so the same array is returned unchanged and repeated calls never
            // add a second copy.
            if (filters[index] == filter) {
               return filters;
            }

            ++index;
         }
      } else {
         // Keys are the positions of TextInputFilter entries, including any that are not this
         // helper's own filter.
         SparseArray matches = new SparseArray(1);

         for(int i = 0; i < filters.length; ++i) {
            InputFilter filter = filters[i];
            if (filter instanceof TextInputFilter) {
               matches.put(i, filter);
            }
         }

         if (matches.size() == 0) {
            return filters;
         } else {
            int length = filters.length;
            // For four filters with matches at 1 and 3, the result holds filters 0 and 2 in their
            // original order.
            InputFilter[] remaining = new InputFilter[filters.length - matches.size()];
            int source = 0;

            for(int target = 0; source < length; ++source) {
               if (matches.indexOfKey(source) < 0) {
                  remaining[target] = filters[source];
                  ++target;
               }
            }

            return remaining;
         }
      }
   }

   public final void updateTransformationMethod() {
      TextView view = this.textView;
      TransformationMethod method = view.getTransformationMethod();
      if (this.enabled) {
         // Password transformations stay unwrapped, and a method that is already wrapped is not
         // wrapped again.
         if (!(method instanceof DelegatingTransformationMethod) && !(method instanceof PasswordTransformationMethod)) {
            method = new DelegatingTransformationMethod(method);
         }
      } else if (method instanceof DelegatingTransformationMethod) {
         // Disabling puts back the inner method that the wrapper held.
         method = ((DelegatingTransformationMethod)method).delegate;
      }

      view.setTransformationMethod(method);
   }

   @Override
   public final void setAllCaps(boolean update) {
      if (update) {
         this.updateTransformationMethod();
      }

   }

   @Override
   public final void setEnabled(boolean enabled) {
      this.enabled = enabled;
      this.updateTransformationMethod();
      TextView view = this.textView;
      // The filters are read back, adjusted and set again, so turning the flag on or off adds or
      // removes the emoji filter.
      view.setFilters(this.applyInputFilters(view.getFilters()));
   }
}
