package app.core;

import android.content.Intent;
import android.view.WindowManager;

/**
 * Application2 plus the Activity methods needed to start activities and reach the window manager.
 */
public interface ActivityHost extends Application2 {

	public void startActivity(Intent intent);

	public WindowManager getWindowManager();

	/** Asks the activity to close; the request is posted to its main thread. */
	public void requestRender();
}
