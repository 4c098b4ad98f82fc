package eu.garrivo.client;

import android.content.Intent;
import android.os.Bundle;

import app.core.ActionRunnable4;
import app.core.ActivityHolder;
import app.core.AndroidPlatform;
import app.core.ApkUpdater;
import app.core.AppState;
import app.core.DispatchRunnable6;
import app.core.FilePicker;
import app.core.FrameLoop;
import app.core.GameActivity;
import app.core.LayoutConfig;
import app.core.Logger2;
import app.core.LoggerFactory;
import app.core.ServiceRegistry2;
import app.core.TaskRunnable3;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * The program's start: builds the engine around the game loop and publishes the holders through
 * which the rest of the code reaches this activity.
 */
public class AndroidLauncher extends GameActivity {
	public static final Logger2 LOG = LoggerFactory.getLogger(AndroidLauncher.class);
	/** While set, log lines are also handed to crash reporting. */
	public static boolean crashHandlingEnabled;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The settings folder (ConfigLoader.configDir) is the app's own files folder on a device.
		System.setProperty("client.config_dir", getFilesDir().getPath());
		super.onCreate(savedInstanceState);
		AppState.unlockedSet = new ActivityHolder(this);
		AndroidPlatform platform = new AndroidPlatform();
		platform.activity = this;
		AppState.dataManager = platform;
		ApkUpdater updater = new ApkUpdater();
		updater.activity = this;
		AppState.cacheManager = updater;
		FilePicker picker = new FilePicker();
		picker.launcher = this;
		AppState.filePicker = picker;
		// A crash from here on: its trace is logged, and the crash step (DispatchRunnable6's default
		// case) offers it to the crash reports and shows the crash dialog; log lines go to crash
		// reporting meanwhile.
		crashHandlingEnabled = true;
		Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
			StringWriter trace = new StringWriter();
			error.printStackTrace(new PrintWriter(trace));
			LOG.error("Uncaught exception in " + thread.getName(), error);
			new DispatchRunnable6(this, -1, trace.toString()).run();
		});
		initialize(new FrameLoop(), new LayoutConfig());
	}

	/**
	 * Applies the immersive-mode setting on the UI thread after the settings change it.
	 */
	public final void applyOption(final boolean immersive) {
		immersiveMode = immersive;
		runOnUiThread(() -> applyImmersiveMode(immersive));
	}

	/**
	 * 1141076798 is the document picker's request: its result goes to the file picker on the game
	 * thread. 1141076799 is the installer's: coming back here means the update was not installed.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1141076798) {
			ServiceRegistry2.soundPool.post(new ActionRunnable4(resultCode, 14, data));
		} else if (requestCode == 1141076799) {
			runOnUiThread(new TaskRunnable3(29, AppState.cacheManager));
		}
	}
}
