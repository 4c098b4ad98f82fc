/*
 * Passes 0 to TaskScheduler2 and adds nothing else.
 */
package app.core;

public final class DefaultSetup extends   TaskScheduler2 {
	public DefaultSetup() { super(0); }
}
