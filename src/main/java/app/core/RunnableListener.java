/*
 * Adapts a Runnable to SceneListener: the action runs on exit and on every update, while select,
 * enter, reset and finish do nothing.
 */
package app.core;

public final class RunnableListener implements SceneListener {
	public final Runnable action;

	/**
	 * The DispatchTask12 is stored as the Runnable that onExit runs.
	 */
	public RunnableListener(DispatchTask12 runnable) {
		action = runnable;
	}

	@Override
	public final void onSelect(ActionVisitor panel) {
	}

	@Override
	public final void onExit(ActionVisitor panel) {
		action.run();
	}

	@Override
	public final void onUpdate(ActionVisitor panel) {
		// Each update reruns the action by going through onExit.
		onExit(panel);
	}

	@Override
	public final void onEnter(ActionVisitor panel) {
	}

	// Always fails with a NullPointerException.
	@Override
	public final void onAttach(ActionVisitor panel) {
		throw null;
	}

	@Override
	public final void onReset() {
	}

	@Override
	public final void onFinish() {
	}
}
