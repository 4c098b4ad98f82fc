package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * The search view's text field. eY0 says the soft keyboard is still to be shown for it; the
 * posted task shows it once and clears the flag.
 */
public class SearchView$SearchAutoComplete extends AutoCompleteTextView {

    public boolean eY0;

    public SearchView$SearchAutoComplete(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
