/*
 * Declares a single release method with no arguments and no result.
 */
package app.core;

public interface Releasable {
	void release();
}
