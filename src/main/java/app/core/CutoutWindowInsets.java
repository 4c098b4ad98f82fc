/*
 * Wraps platform WindowInsets and adds display-cutout support. Consuming the cutout returns a new
 * holder around the platform's consumed insets. The cutout info is wrapped, or null when the
 * display reports none. Equality compares platform insets, stable insets and frame.
 */
package app.core;

import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.util.Objects;

public class CutoutWindowInsets extends InsetsWrapper {
    public CutoutWindowInsets(WindowInsetHolder wrapper, WindowInsets windowInsets) {
        super(wrapper, windowInsets);
    }

    @Override
    public WindowInsetHolder consumeDisplayCutout() {
        return WindowInsetHolder.ofView(null, this.platformInsets.consumeDisplayCutout());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CutoutWindowInsets)) return false;
        CutoutWindowInsets other = (CutoutWindowInsets) o;
        return Objects.equals(this.platformInsets, other.platformInsets)
                && Objects.equals(this.stableInsets, other.stableInsets)
                && InsetsWrapper.equalsFrame(this.frame, other.frame);
    }

    @Override
    public int hashCode() {
        // Hashing only the platform insets stays consistent with equals, because objects that are
        // equal always have equal platform insets.
        return this.platformInsets.hashCode();
    }

    @Override
    public DisplayCutoutWrapper getDisplayCutoutInfo() {
        DisplayCutout cutout = this.platformInsets.getDisplayCutout();
        return cutout == null ? null : new DisplayCutoutWrapper(cutout);
    }
}
