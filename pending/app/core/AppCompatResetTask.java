package app.core;

public final class AppCompatResetTask implements TickListener {

	public final BaseActivity delegate;

	public AppCompatResetTask(BaseActivity activity) {
		delegate = activity;
	}

	@Override
	public void onTick() {
		BaseActivity activity = delegate;
		ActivityDelegate appCompatDelegate = activity.getDelegate();
		appCompatDelegate.onPostResume();
		activity.savedState.registry.consumeState("androidx:appcompat");
		appCompatDelegate.invalidateOptionsMenu();
	}

}
