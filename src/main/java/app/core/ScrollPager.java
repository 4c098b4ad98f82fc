/*
 * Abstract horizontal scroll view that also listens for AdapterView item selection, leaving the
 * listener methods to subclasses.
 */
package app.core;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;

public abstract class ScrollPager extends HorizontalScrollView implements AdapterView.OnItemSelectedListener {
    protected ScrollPager(Context context) {
        super(context);
    }
}
