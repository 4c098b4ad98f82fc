/*
 * Static pass-throughs to View methods that save styleable attribute data and read the
 * accessibility delegate.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

public abstract class ViewCompatHelper {

    public static void saveAttributeData(View v,
                          Context context,
                          int[] styleable,
                          AttributeSet attrs,
                          TypedArray t,
                          int defStyleAttr,
                          int defStyleRes) {
        // Both View methods used here exist only from API level 29, so callers must check the
        // platform version first.
        v.saveAttributeDataForStyleable(context, styleable, attrs, t, defStyleAttr, defStyleRes);
    }

    public static View.AccessibilityDelegate accessibilityDelegateOf(View v) {
        return v.getAccessibilityDelegate ();
    }
}
