package app.core;

import android.view.View;
import android.view.WindowInsets;

public class ConsumedWindowInsets extends Api30WindowInsets {

    /**
     * Shared holder built on the platform's already-consumed insets, with no view.
     */
    public static final WindowInsetHolder CONSUMED_INSETS = WindowInsetHolder.ofView(null, WindowInsets.CONSUMED);

    public ConsumedWindowInsets(WindowInsetHolder holder, WindowInsets insets) {
        super(holder, insets);
    }

    /**
     * Attaching a view does nothing for this type.
     */
    @Override
    public final void onViewAttached(View v) {
    }

    /**
     * Type masks go through Codec before the platform insets are queried.
     */
    @Override
    public boolean isTypeVisible(int type) {
        return platformInsets.isVisible(Codec.toPlatformType(type));
    }

    @Override
    public InsetsBox getInsetsFor(int type) {
        return InsetsBox.fromPlatform(platformInsets.getInsets(Codec.toPlatformType(type)));
    }
}
