/*
 * Sets full-screen mode on the window: when checked, the window draws its own system-bar
 * backgrounds with a light navigation bar, and otherwise the inherited setSystemUiFlags receives
 * 16.
 */
package app.core;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class InsetsControllerApi26 extends FullscreenController {

    @Override
    public final void setFullscreen2(boolean checked) {
        if (checked) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // ORs the flag into the current visibility bits, so flags already set stay in place.
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        } else setSystemUiFlags(16);
    }

    public InsetsControllerApi26(Window window, CompatWrapper compat) {
        super(window, compat);
    }

}
