/*
 * Runs one of two actions on a ToggleOwner. Action 0 shows the owner's panel. Any other value acts
 * only if the panel is visible: it applies the changes, then schedules init tasks on the current
 * session if one exists.
 */
package app.core;

public final class ToggleTask implements Runnable {

	public final int action;
	public final ToggleOwner owner;

	public ToggleTask(final ToggleOwner owner1, int act) {
		action = act;
		owner = owner1;
	}

	@Override
	public void run() {
		final ToggleOwner owner = this.owner;
		final int act = action;

		switch (act) {
		case 0: {
			owner.panel.setVisible(true);
			return;
		}
		}

		if (owner.panel.visible == false)
			return;

		owner.applyChanges();

		GameSession session = AppState.licenseState;
		if (session != null) {
			session.scheduleInitTasks();
		}
	}
}
