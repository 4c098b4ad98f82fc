/*
 * Passes platform insets to a WindowInsetsListener. Each dispatch wraps the insets in a
 * WindowInsetHolder, hands them to the listener and returns the listener's result as platform
 * insets.
 */
package app.core;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.WeakHashMap;

public final class WindowInsetsApplier implements View.OnApplyWindowInsetsListener
{
    public WindowInsetHolder mLastInsets;
    public final View mView;
    public final WindowInsetsListener mListener;
    
    public WindowInsetsApplier(final View mView, final WindowInsetsListener mListener) {
        super();
        this.mView = mView;
        this.mListener = mListener;
        this.mLastInsets = null;
    }
    
    @Override
    public WindowInsets onApplyWindowInsets(final View view, final WindowInsets windowInsets) {
        final WindowInsetHolder ofView = WindowInsetHolder.ofView(view, windowInsets);
        final int sdk = Build.VERSION.SDK_INT;
        // Below API 30, insets go to Api21ViewHelper first; insets equal to the last ones are
        // still passed to the listener, but mLastInsets is not updated and requestInsets is not
        // called.
        if (sdk < 30) {
            Api21ViewHelper.dispatchAnimationInsets(windowInsets, this.mView);
            if (ofView.equals(this.mLastInsets)) {
                return this.mListener.applyWindowInsets(view, ofView).getPlatformInsets();
            }
        }
        this.mLastInsets = ofView;
        final WindowInsetHolder onApplyWindowInsets = this.mListener.applyWindowInsets(view, ofView);
        // On API 30 and later the result is returned directly; older versions also call
        // InsetsHelper.requestInsets on the view first.
        if (sdk >= 30) {
            return onApplyWindowInsets.getPlatformInsets();
        }
        final WeakHashMap map = ViewHelper.sViewPropertyCache;
        InsetsHelper.requestInsets(view);
        return onApplyWindowInsets.getPlatformInsets();
    }
}
