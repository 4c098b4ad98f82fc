/*
 * Wraps the platform insets for API 29 and adds gesture and tappable-element insets. The getters
 * for system gesture, mandatory gesture and tappable insets each convert the platform value to an
 * InsetsBox on the first call and cache it in a public field, which later calls return.
 * setStableInsets ignores its argument. inset builds a new holder with no view from the platform's
 * inset copy.
 */
package app.core;

import android.view.WindowInsets;

public class Api29WindowInsets extends CutoutWindowInsets {
    public InsetsBox systemGestureInsets = null;
    public InsetsBox mandatoryGestureInsets = null;
    public InsetsBox tappableInsets = null;

    public Api29WindowInsets(WindowInsetHolder windowInsetHolder, WindowInsets windowInsets) {
        super(windowInsetHolder, windowInsets);
    }

    @Override
    public InsetsBox getSystemGestureInsets() {
        // A null field means not yet converted, so the platform is asked at most once unless a
        // caller resets the public field to null.
        if (this.systemGestureInsets == null) {
            this.systemGestureInsets = InsetsBox.fromInsets(this.platformInsets.getSystemGestureInsets());
        }
        return this.systemGestureInsets;
    }

    @Override
    public void setStableInsets(InsetsBox insetsBox) {
    }

    @Override
    public InsetsBox getMandatorySystemGestureInsets() {
        if (this.mandatoryGestureInsets == null) {
            this.mandatoryGestureInsets = InsetsBox.fromInsets(this.platformInsets.getMandatorySystemGestureInsets());
        }
        return this.mandatoryGestureInsets;
    }

    @Override
    public WindowInsetHolder inset(int left, int top, int right, int bottom) {
        // This object and its cached boxes are left unchanged; the result wraps the new
        // WindowInsets that the platform returns.
        return WindowInsetHolder.ofView(null, this.platformInsets.inset(left, top, right, bottom));
    }

    @Override
    public InsetsBox getTappableElementInsets() {
        if (this.tappableInsets == null) {
            this.tappableInsets = InsetsBox.fromInsets(this.platformInsets.getTappableElementInsets());
        }
        return this.tappableInsets;
    }
}
