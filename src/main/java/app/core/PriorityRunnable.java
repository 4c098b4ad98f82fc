/*
 * Runs doWork on the calling thread after setting that thread's Android priority to 10.
 */
package app.core;

public abstract class PriorityRunnable implements Runnable {
	@Override
	public final void run() {
		android.os.Process.setThreadPriority(10);
		doWork();
	}

	public abstract void doWork();
}
