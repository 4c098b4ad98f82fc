/*
 * Switches a window's status bar to light-style icons: enabling makes the window draw its own
 * system bar background and adds the light flag, while disabling hands that flag to the inherited
 * setSystemUiFlags.
 */
package app.core;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class FullscreenController extends SystemUiController {

	@Override public final void setFullscreen(boolean enable) {
		if (enable) {
			Window window = this.window;
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			View decorView = window.getDecorView();
			// OR-ing keeps any visibility bits already set on the decor view.
			decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		} else {
			setSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
	}

	public FullscreenController(Window window, CompatWrapper compat) {
		super(window, compat);
	}
}
