/*
 * Holds a kind, a locked flag, a mutable count and an owner; copy returns a new instance with the
 * same values and the same owner reference.
 */
package app.core;

public final class CopyableState extends FontDefaults {
	public final int kind;
	public final boolean locked;
	public int count;
	public PatternHolder owner;

	public CopyableState(int newKind, boolean newLocked, int newCount, PatternHolder holder) {
		this.kind = newKind;
		this.locked = newLocked;
		this.count = newCount;
		this.owner = holder;
	}

	public CopyableState copy() {
		return new CopyableState(this.kind, this.locked, this.count, this.owner);
	}
}
