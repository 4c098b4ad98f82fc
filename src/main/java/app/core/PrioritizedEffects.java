/*
 * Pairs a priority with effect descriptors; compareTo subtracts priorities, so sorting puts lower
 * priorities first.
 */
package app.core;

public final class PrioritizedEffects implements Comparable {
	public final ItemDescriptor[] effects;
	public final int priority;

	public PrioritizedEffects(int priority, ItemDescriptor... effects) {
		this.priority = priority;
		this.effects = effects;
	}
	
	@Override
	public final int compareTo(Object other) {
		return this.priority - ((PrioritizedEffects) other).priority;
	}
}
