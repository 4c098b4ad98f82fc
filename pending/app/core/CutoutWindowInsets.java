package app.core;

import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.util.Objects;

public class CutoutWindowInsets extends InsetsWrapper {
    public CutoutWindowInsets(WindowInsetHolder wrapper, WindowInsets windowInsets) {
        super(wrapper, windowInsets);
    }

    /**
     * Wraps the result with a null view.
     */
    @Override
    public WindowInsetHolder consumeDisplayCutout() {
        return WindowInsetHolder.ofView(null, this.insets.consumeDisplayCutout());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CutoutWindowInsets)) return false;
        CutoutWindowInsets other = (CutoutWindowInsets) o;
        return Objects.equals(this.insets, other.insets)
                && Objects.equals(this.stableInsets, other.stableInsets)
                && InsetsPlatform.equalsFrame(this.frame, other.frame);
    }

    /**
     * Uses only insets. Equal objects always have equal insets, so this stays consistent with
     * equals.
     */
    @Override
    public int hashCode() {
        return this.insets.hashCode();
    }

    @Override
    public DisplayCutoutWrapper getDisplayCutout() {
        DisplayCutout cutout = this.insets.getDisplayCutout();
        // Returns null when the insets carry no display cutout.
        return cutout == null ? null : new DisplayCutoutWrapper(cutout);
    }
}
