/*
 * Single-method callback that is handed a Task when an event is delivered.
 */
package app.core;

public interface Listener2 {
	void onEvent(Task task);
}
