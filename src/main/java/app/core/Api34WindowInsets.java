/*
 * Answers per-type visibility and insets by translating the caller's inset type through InsetTypes
 * and querying the wrapped platform insets directly; the static holder wraps the platform's
 * consumed insets.
 */
package app.core;

import android.view.WindowInsets;

public final class Api34WindowInsets extends Api30WindowInsets {
    /**
     * Shared holder around the platform's already-consumed insets.
     */
    public static final WindowInsetHolder consumed = WindowInsetHolder.ofView(null, WindowInsets.CONSUMED);

    public Api34WindowInsets(WindowInsetHolder holder, WindowInsets windowInsets) {
        super(holder, windowInsets);
    }

    @Override
    public boolean isTypeVisible(final int insetType) {
        return this.platformInsets.isVisible(InsetTypes.toPlatformType(insetType));
    }

    @Override
    public InsetsBox getInsetsForType(final int insetType) {
        // Unlike the cached getters, this builds a new InsetsBox on every call.
        return InsetsBox.fromInsets(this.platformInsets.getInsets(InsetTypes.toPlatformType(insetType)));
    }
}
