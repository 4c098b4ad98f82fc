/*
 * Wraps WindowInsets in an InsetsCompat chosen by SDK level, and the per-side getters read that
 * implementation's default insets. When the view is attached, ofView also copies the root insets,
 * the root view and the system UI visibility into the implementation. current holds a shared
 * consumed instance picked by the same SDK thresholds. subtractInsets shrinks an InsetsBox without
 * letting any side go below 0.
 */
package app.core;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.Objects;

public final class WindowInsetHolder {

    public final InsetsCompat impl;
    public static final WindowInsetHolder current;

    static {
        int sdk = Build.VERSION.SDK_INT;
        // SDK 34 and SDK 30 each have their own consumed instance; every level below 30 uses
        // InsetsCompat.CONSUMED.
        current = sdk>=34? Api34WindowInsets.consumed:sdk>=30? Api30WindowInsets.CONSUMED_INSETS:InsetsCompat.CONSUMED;
    }

    public WindowInsetHolder() {
        this.impl = new InsetsCompat(this);
    }

    public static InsetsBox subtractInsets(InsetsBox insets, int left, int top, int right, int bottom) {
        int newLeft = Math.max(0, insets.left - left);
        int newTop = Math.max(0, insets.top - top);
        int newRight = Math.max(0, insets.right - right);
        int newBottom = Math.max(0, insets.bottom - bottom);
        // Example: left 10 minus 24 gives 0, not -14. When no side changes, the same InsetsBox is
        // returned rather than a new one.
        return newLeft != insets.left || newTop != insets.top || newRight != insets.right || newBottom != insets.bottom ? InsetsBox.of(newLeft, newTop, newRight, newBottom) : insets;
    }

    public static WindowInsetHolder ofView(View view, WindowInsets insets) {
        // requireNonNull makes null insets fail here with a NullPointerException before any
        // implementation is built.
        WindowInsetHolder holder = new WindowInsetHolder(Objects.requireNonNull(insets));
        if (view != null && view.isAttachedToWindow()) {
            WindowInsetHolder rootInsets = ViewHelper.getWindowInsetsCompat(view);
            InsetsCompat compat = holder.impl;
            compat.setRootInsets(rootInsets);
            compat.applyToView(view.getRootView());
            compat.setVisibility(view.getWindowSystemUiVisibility());
        }

        return holder;
    }

    public WindowInsetHolder(WindowInsets insets) {
        int sdk = Build.VERSION.SDK_INT;
        // SDK levels 34, 30, 29 and 28 each get their own implementation; below 28, InsetsWrapper
        // holds the platform insets that getPlatformInsets returns.
        this.impl = sdk >= 34? new Api34WindowInsets(this, insets):(sdk >= 30? new Api30WindowInsets(this, insets):(sdk >= 29? new Api29WindowInsets(this, insets):(sdk >= 28? new CutoutWindowInsets(this, insets):new InsetsWrapper(this, insets))));
    }

    public final int getRightInset() {
        return this.impl.getDefaultInsets().right;
    }

    public final int getBottomInset() {
        return impl.getDefaultInsets().bottom;
    }

    public final WindowInsets getPlatformInsets() {
        var compat = this.impl;
        // Returns null unless the implementation is an InsetsWrapper.
        return compat instanceof InsetsWrapper?((InsetsWrapper)compat).platformInsets:null;
    }

    @Override
    public final boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if(!(obj instanceof WindowInsetHolder))
            return false;
        WindowInsetHolder other = (WindowInsetHolder)obj;
        var otherImpl = other.impl;
        // equals and hashCode both depend only on impl, so two holders are equal exactly when
        // their implementations are.
        return Objects.equals(this.impl, otherImpl);
    }

    public final int getLeftInset() {
        return this.impl.getDefaultInsets().left;
    }

    @Override
    public final int hashCode() {
        InsetsCompat compat = this.impl;
        return compat==null?0:compat.hashCode();
    }

    public final int getTopInset() {
        return impl.getDefaultInsets().top;
    }

}
