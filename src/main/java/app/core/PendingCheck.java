package app.core;

/**
 * Ready only when every model cache slot's build job is finished or null. The list is cleared only on success.
 */
public final class PendingCheck implements BoolSupplier {
	@Override
	public final boolean run() {
		if (AppState.soundPlayer == null) {
			AppState.soundPlayer = new StateHolder(8);
		}
		StateHolder holder = AppState.soundPlayer;
		ArrayBaseIterator iterator = ((ArrayBase) holder.secondary).iterator();
		while (iterator.hasNext()) {
			CacheBuildJob task = ((BaseCache) iterator.next()).location;
			if (task != null && !task.done) {
				return false;
			}
		}
		((ArrayBase) holder.secondary).clear();
		return true;
	}
}
