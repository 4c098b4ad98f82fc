/*
 * Abstracts posting Runnables to the main thread or to a background thread.
 */
package app.core;

public interface ThreadDispatcher {
	void postToMain(Runnable task);

	void postToBackground(Runnable task);
}
