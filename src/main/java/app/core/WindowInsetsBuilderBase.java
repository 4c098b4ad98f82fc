package app.core;

import android.view.WindowInsets;

/**
 * The insets builder below API 29, where the platform has no insets builder: it starts from the
 * holder's platform insets and can set only the system window and stable insets.
 */
public class WindowInsetsBuilderBase extends WindowInsetsBuilderImpl {
    public WindowInsets platformInsets;
    public InsetsBox stableInsets;

    public WindowInsetsBuilderBase() {
        this.platformInsets = WindowInsets.CONSUMED;
    }

    public WindowInsetsBuilderBase(WindowInsetHolder insets) {
        super(insets);
        this.platformInsets = insets.getPlatformInsets();
    }

    @Override
    public void onMainFlags(InsetsBox insets) {
        WindowInsets platform = this.platformInsets;
        if (platform != null) {
            this.platformInsets = platform.replaceSystemWindowInsets(insets.left, insets.top, insets.right, insets.bottom);
        }
    }

    @Override
    public void onStateChanged(InsetsBox insets) {
        this.stableInsets = insets;
    }

    @Override
    public WindowInsetHolder getInsetsHolder() {
        dispatchMaskedEvents();
        WindowInsetHolder holder = WindowInsetHolder.ofView(null, platformInsets);
        InsetsCompat impl = holder.impl;
        impl.applyInsets(this.listeners);
        if (impl instanceof InsetsWrapper && stableInsets != null) {
            ((InsetsWrapper) impl).setStableInsets(stableInsets);
        }
        return holder;
    }
}
