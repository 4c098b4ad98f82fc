package app.core;

public abstract class ScheduledTask2 implements Runnable {

    public final Application2 app = ServiceRegistry2.soundPool;

    public volatile TaskScheduler3 owner;

    public long deadline;

    public long startTime;

    public int priority;

	/**
	 * Construction fails when app is null, so tasks cannot be created before
	 * ServiceRegistry2.soundPool is set.
	 */
	public ScheduledTask2 () {
		if (app == null) {
			throw new IllegalStateException("Gdx.app not available.");
		}
	}

	public final synchronized long getDeadline () {
		return this.deadline;
	}

	/**
	 * Removes this task from the shared looper and from its owner, then resets it.
	 */
	public final void cancel () {
		// Lock order is TaskScheduler3.LOCK, then the owner; other paths that take both locks
		// should keep this order.
		synchronized (TaskScheduler3.LOCK) {
			TaskScheduler3.getSharedLooper().removeListener(this);
			// owner is volatile, so it is read once and the null check and synchronized block use
			// the same instance.
			final TaskScheduler3 owner = this.owner;
			if (owner != null) {
				synchronized (owner) {
					owner.taskQueue.removeValue(this, true);
					this.reset();
				}
			} else {
				this.reset();
			}
		}
	}

	public final synchronized void reset () {
		this.deadline = 0;
		this.owner = null;
	}

}
