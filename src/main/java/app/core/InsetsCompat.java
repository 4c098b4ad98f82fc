/*
 * Gives default window-inset answers when no platform data applies: empty inset boxes, not
 * visible, not round, every type visible, no cutout, and setters that do nothing. It wraps one
 * WindowInsetHolder, which getInsetsCompat, getPlatformInsets and getCompatRoot return unchanged,
 * and holds a shared CONSUMED holder built once at class load. Equality and hashing go through
 * overridable getters, so subclasses are compared by their own answers.
 */
package app.core;

import android.os.Build;
import android.view.View;

import java.util.Objects;

public class InsetsCompat {

    public static final WindowInsetHolder CONSUMED;

    public final WindowInsetHolder insets;

    static {
        // Picks the builder for the running API level and consumes every inset kind once.
        int sdk = Build.VERSION.SDK_INT;
        // For example, API 34 and above uses WindowInsetsBuilder34, 30 to 33 uses ChannelWriter,
        // 29 uses WindowInsetsBuilder, and anything lower uses the base builder.
        CONSUMED = (sdk >= 34 ? new WindowInsetsBuilder34() : sdk >= 30 ? new ChannelWriter() : sdk >= 29 ? new WindowInsetsBuilder() : new WindowInsetsBuilderBase())
                .getInsetsHolder().impl.getInsetsCompat().impl.getPlatformInsets().impl.getCompatRoot();
    }

    public InsetsCompat(WindowInsetHolder insets) {
        this.insets = insets;
    }

    public void setRootInsets(WindowInsetHolder rootWindowInsets) {
    }

    public WindowInsetHolder getInsetsCompat() {
        return insets;
    }

    public WindowInsetHolder inset(int left, int top, int right, int bottom) {
        // Ignores all four amounts and returns the shared CONSUMED holder.
        return CONSUMED;
    }

    public DisplayCutoutWrapper getDisplayCutoutInfo() {
        return null;
    }

    public WindowInsetHolder getPlatformInsets() {
        return insets;
    }

    public WindowInsetHolder getCompatRoot() {
        return insets;
    }

    /**
     * Stable, cutout and system insets all delegate to getDefaultInsets, so overriding that one
     * method changes all three.
     */
    public InsetsBox getStableInsets() {
        return getDefaultInsets();
    }

    public InsetsBox getDisplayCutout() {
        return getDefaultInsets();
    }

    public InsetsBox getInsetsForType(int type) {
        return InsetsBox.EMPTY;
    }

    /**
     * In this base class every inset type reports as visible.
     */
    public boolean isTypeVisible(int type) {
        return true;
    }

    public InsetsBox getDefaultInsets() {
        return InsetsBox.EMPTY;
    }

    public boolean isVisible() {
        return false;
    }

    public void setVisibility(int visibility) {
    }

    public InsetsBox getTypeMask() {
        return InsetsBox.EMPTY;
    }

    public boolean isRound() {
        return false;
    }

    public void applyInsets(InsetsBox[] array) {
    }

    public void applyToView(View rootView) {
    }

    public InsetsBox getSystemInsets() {
        return getDefaultInsets();
    }

    public void setSystemInsets(InsetsBox n) {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof InsetsCompat that)) {
            return false;
        }
        // Compares the same five values that hashCode combines, so equal objects get equal hashes;
        // the wrapped insets field is not part of the comparison.
        return isVisible() == that.isVisible() &&
                isRound() == that.isRound() &&
                Objects.equals(getDefaultInsets(), that.getDefaultInsets()) &&
                Objects.equals(getTypeMask(), that.getTypeMask()) &&
                Objects.equals(getDisplayCutoutInfo(), that.getDisplayCutoutInfo());
    }

    @Override
    public int hashCode() {
        return Objects.hash(isVisible(), isRound(), getDefaultInsets(), getTypeMask(), getDisplayCutoutInfo());
    }
}
