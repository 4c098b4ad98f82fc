/*
 * Immutable holder for the single ChatState reference passed to its constructor.
 */
package app.core;

public final class LifecycleOwnerWrapper {
	public final ChatState owner;

	public LifecycleOwnerWrapper(ChatState owner) {
		this.owner = owner;
	}
}
