package app.core;

// Runs TaskHost.execute; the index is stored but not used by run.
public final class DelayedTask implements Runnable {

    public final int index;
	public final TaskHost owner;

	public DelayedTask(TaskHost owner, int index) {
        this.index = index;
		this.owner = owner;
	}

	@Override
	public final void run() {
		int index = this.index;
		// Calls execute without arguments, whatever the index is.
		this.owner.execute();
	}
}
