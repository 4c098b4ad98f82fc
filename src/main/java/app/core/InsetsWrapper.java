package app.core;

import android.view.WindowInsets;

/**
 * Window insets read from the platform's WindowInsets: the system window insets, roundness and
 * the stable insets, with the gesture and tappable insets falling back to the system window
 * insets where the platform has no separate value.
 */
public class InsetsWrapper extends InsetsCompat {
    public final WindowInsets platformInsets;
    public InsetsBox stableInsets;
    /** The window's system UI visibility flags, as set by setVisibility. */
    public int frame;

    public InsetsWrapper(WindowInsetHolder holder, WindowInsets insets) {
        super(holder);
        this.platformInsets = insets;
    }

    /** Two system UI visibility values are equal. */
    public static boolean equalsFrame(int a, int b) {
        return a == b;
    }

    @Override
    public InsetsBox getDefaultInsets() {
        return InsetsBox.of(platformInsets.getSystemWindowInsetLeft(), platformInsets.getSystemWindowInsetTop(),
                platformInsets.getSystemWindowInsetRight(), platformInsets.getSystemWindowInsetBottom());
    }

    @Override
    public InsetsBox getStableInsets() {
        if (stableInsets == null) {
            stableInsets = InsetsBox.of(platformInsets.getStableInsetLeft(), platformInsets.getStableInsetTop(),
                    platformInsets.getStableInsetRight(), platformInsets.getStableInsetBottom());
        }
        return stableInsets;
    }

    public void setStableInsets(InsetsBox insets) {
        this.stableInsets = insets;
    }

    @Override
    public boolean isRound() {
        return platformInsets.isRound();
    }

    @Override
    public void setVisibility(int visibility) {
        this.frame = visibility;
    }

    public InsetsBox getSystemGestureInsets() {
        return getDefaultInsets();
    }

    public InsetsBox getMandatorySystemGestureInsets() {
        return getDefaultInsets();
    }

    public InsetsBox getTappableElementInsets() {
        return getDefaultInsets();
    }

    /** The same insets without the display cutout; without a cutout, these very insets. */
    public WindowInsetHolder consumeDisplayCutout() {
        return getInsetsCompat();
    }

    /** The insets shrunk by the given amounts on each side, never below zero. */
    @Override
    public WindowInsetHolder inset(int left, int top, int right, int bottom) {
        InsetsBox system = WindowInsetHolder.subtractInsets(getDefaultInsets(), left, top, right, bottom);
        return WindowInsetHolder.ofView(null, platformInsets.replaceSystemWindowInsets(system.left, system.top, system.right, system.bottom));
    }
}
