package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * The search view's text field. mHasPendingShowSoftInputRequest says the soft keyboard is still to
 * be shown for it; the posted task shows it once and clears the flag.
 */
public class SearchAutoComplete extends AutoCompleteTextView {

    public boolean mHasPendingShowSoftInputRequest;

    public SearchAutoComplete(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
