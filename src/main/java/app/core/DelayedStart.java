/*
 * Timer that, on timeout, sets the target module's level to zero with its music byte and then
 * counts as active once the module has no pending output.
 */
package app.core;

public final class DelayedStart extends SessionTimer2 {
	public final Module target;
	public boolean started = false;
	public final byte music;
	public DelayedStart(Module module, byte music) {
		super();
		this.target = module;
		this.music = music;
	}

	@Override public final boolean isActive() {
		return started && (target.getOutput() == null || !target.getOutput().pending);
	}

	@Override public final void onTimeout() {
		target.setLevel(0.0f, music);
		started = true;
	}

	@Override public final AppHelper getHandler() {
		return AppHelper.filterDefault;
	}
}
