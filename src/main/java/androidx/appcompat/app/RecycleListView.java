package androidx.appcompat.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of an alert dialog's items, inflated from the dialog's list layout.
 */
public class RecycleListView extends ListView {
    public RecycleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
