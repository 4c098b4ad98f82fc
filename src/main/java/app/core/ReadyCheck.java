/*
 * Declares a single readiness query, isReady, which takes no arguments.
 */
package app.core;

public interface ReadyCheck {
	boolean isReady();
}
