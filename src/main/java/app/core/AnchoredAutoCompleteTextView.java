/*
 * A single-line text field with autocomplete that shows its suggestion list above itself instead
 * of below. It records how many suggestions the last filter pass produced and sizes the list from
 * that count, limited by the bottom edge of the anchor layout. Pressing the back key before the
 * keyboard handles it also calls setActive(false) on the shared data store.
 */
package app.core;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;

public final class AnchoredAutoCompleteTextView extends AutoCompleteTextView {
   public final RelativeLayout anchor;
   public final AndroidInput host;
   public int visibleCount = 0;

   public AnchoredAutoCompleteTextView(AndroidInput host, Context context, RelativeLayout anchor) {
      super(context);
      this.host = host;
      this.anchor = anchor;
   }

   @Override
   public InputConnection onCreateInputConnection(EditorInfo info) {
      // Wraps the platform's default connection in an EditorInputConnection that is given this
      // view, so the editor's key and text events pass through that wrapper.
      return new EditorInputConnection(this, super.onCreateInputConnection(info));
   }

   @Override
   public void onFilterComplete(int count) {
      // Kept so that showDropDown can size the list. It runs before the superclass, so the count
      // is already set if the superclass opens the list.
      this.visibleCount = count;
      super.onFilterComplete(count);
   }

   @Override
   public boolean onKeyPreIme(int keyCode, KeyEvent event) {
      // 4 is KeyEvent.KEYCODE_BACK.
      if (event.getKeyCode() == 4) {
         ServiceRegistry2.dataStore.setActive(false, (BoolCheck)null);
      }

      return super.onKeyPreIme(keyCode, event);
   }

   @Override
   public void showDropDown() {
      // 165 px per row. For example, 3 rows give 495, and with an anchor at y 0 and 1000 tall and
      // this view 100 tall the limit is 900, so 495 is kept. A result of zero or less leaves the
      // previous drop-down height in place.
      int height = this.visibleCount * 165;
      height = height > this.anchor.getY() + this.anchor.getHeight() - this.getHeight() ? (int)(this.anchor.getY() + this.anchor.getHeight() - this.getHeight()) : height;
      if (height > 0) {
         this.setDropDownHeight(height);
      }

      // Moving the list up by its own height plus this view's height puts its bottom edge at the
      // top of the field.
      this.setDropDownVerticalOffset(-this.getDropDownHeight() - this.getHeight());
      this.setDropDownWidth((int)((float)this.getWidth() * this.anchor.getScaleX()));
      super.showDropDown();
   }
}
