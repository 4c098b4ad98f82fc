/*
 * Extends the API 29 insets with per-type queries that translate the app's type mask through
 * InsetTypes before asking the platform. It also makes applyToView a final no-op.
 */
package app.core;

import android.view.View;
import android.view.WindowInsets;

public class Api30WindowInsets extends Api29WindowInsets {

    /**
     * Shared holder for the platform's already-consumed insets, created once when the class loads
     * and not bound to any view.
     */
    public static final WindowInsetHolder CONSUMED_INSETS = WindowInsetHolder.ofView(null, WindowInsets.CONSUMED);

    public Api30WindowInsets(WindowInsetHolder holder, WindowInsets insets) {
        super(holder, insets);
    }

    @Override
    public final void applyToView(View v) {
    }

    /**
     * Type masks go through InsetTypes before the platform insets are queried.
     */
    @Override
    public boolean isTypeVisible(int type) {
        return platformInsets.isVisible(InsetTypes.toPlatformType(type));
    }

    @Override
    public InsetsBox getInsetsForType(int type) {
        return InsetsBox.fromInsets(platformInsets.getInsets(InsetTypes.toPlatformType(type)));
    }
}
