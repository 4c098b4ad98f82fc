package app.core;

/**
 * Ready only when every task is finished or null. The list is cleared only on success.
 */
public final class PendingCheck implements BoolSupplier {
	@Override
	public final boolean run() {
		if (AppState.soundPlayer == null) {
			AppState.soundPlayer = new StateHolder(8);
		}
		StateHolder holder = AppState.soundPlayer;
		TaskListIterator iterator = ((TaskList) holder.pendingTasks).iterator();
		while (iterator.hasNext()) {
			PendingTask task = (PendingTask) iterator.next();
			if (task != null && !task.isFinished()) {
				return false;
			}
		}
		((TaskList) holder.pendingTasks).clear();
		return true;
	}
}
