/*
 * Runs on a tick to finish AppCompat resumption for the activity: post-resume on its delegate,
 * consume the "androidx:appcompat" saved state, then invalidate the options menu.
 */
package app.core;

public final class AppCompatResetTask implements TickListener {

	public final BaseActivity delegate;

	public AppCompatResetTask(BaseActivity activity) {
		delegate = activity;
	}

	@Override
	public void onTick() {
		BaseActivity activity = delegate;
		AppCompatWindowDelegate appCompatDelegate = activity.getDelegate();
		appCompatDelegate.onPostResume();
		activity.savedStateController.registry.consumeState("androidx:appcompat");
		appCompatDelegate.invalidateOptionsMenu();
	}

}
