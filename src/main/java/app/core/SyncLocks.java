/*
 * Provides one object, created at class load, for code to synchronize on.
 */
package app.core;

public abstract class SyncLocks {
	public static final Object LOCK = new Object();
}
