/*
 * Mutable holder of two boolean flags and two int counters, no behaviour.
 */
package app.core;

public final class StepState {
	public boolean enabled;
	public boolean visible;
	public int frameCount,maxDepth;
}
