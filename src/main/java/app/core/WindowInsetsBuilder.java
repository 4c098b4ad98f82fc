/*
 * Collects per-type window insets into a platform WindowInsets.Builder, starting from either an
 * empty builder or a copy of a holder's platform insets. Each on* override converts an InsetsBox
 * and sets one kind (system window, gesture, mandatory gesture, tappable or stable).
 * getInsetsHolder builds the result, wraps it in a holder with no view and applies the stored
 * listeners to it.
 */
package app.core;

import android.view.WindowInsets;

public class WindowInsetsBuilder extends WindowInsetsBuilderImpl {
    public final WindowInsets.Builder builder;

    public WindowInsetsBuilder() {
        builder = InsetsBuilders.newBuilder();
    }

    public WindowInsetsBuilder(WindowInsetHolder windowInsets) {
        super(windowInsets);
        WindowInsets proxy = windowInsets.getPlatformInsets();
        WindowInsets.Builder insetsBuilder;
        // A holder without platform insets starts from an empty builder rather than a copy.
        if (proxy != null) {
            insetsBuilder = InsetsBuilders.newBuilderFrom(proxy);
        } else {
            insetsBuilder = InsetsBuilders.newBuilder();
        }
        this.builder = insetsBuilder;
    }

    @Override
    public void onMainFlags(InsetsBox none) {
        InsetsCompat3.setSystemWindowInsets(builder, none.toInsets());
    }

    @Override
    public void onFlag16(InsetsBox m) {
        InsetsCompat3.setSystemGestureInsets(builder, m.toInsets());
    }

    @Override
    public void onFlag32(InsetsBox m) {
        InsetsCompat3.setMandatoryGestureInsets(builder, m.toInsets());
    }

    @Override
    public void onFlag64(InsetsBox m) {
        InsetsCompat3.setTappableInsets(builder, m.toInsets());
    }

    @Override
    public void onStateChanged(InsetsBox m) {
        InsetsCompat3.setStableInsets(builder, m.toInsets());
    }

    @Override
    public WindowInsetHolder getInsetsHolder() {
        dispatchMaskedEvents();
        // Built with no view, so the holder stands apart from any view hierarchy.
        WindowInsetHolder compat = WindowInsetHolder.ofView(null, builder.build());
        compat.impl.applyInsets(this.listeners);
        return compat;
    }
}
