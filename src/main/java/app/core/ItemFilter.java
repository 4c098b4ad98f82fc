/*
 * Accepts ItemEntry objects that pass both an owner check and a type check.
 */
package app.core;

import java.util.function.Predicate;

public final class ItemFilter implements Predicate {
	public final InventoryTabbedFrame rule;
	public final Direction2 expectedOwner;
	public final byte expectedType;

	public ItemFilter(InventoryTabbedFrame rule, Direction2 expectedOwner, byte expectedType) {
		this.rule = rule;
		this.expectedOwner = expectedOwner;
		this.expectedType = expectedType;
	}

	@Override
	public final boolean test(Object o) {
		ItemEntry entry = (ItemEntry)o;
		InventoryTabbedFrame liveRule = rule;
		// When the rule is single-tab, the owner check is skipped, so entries of every item class
		// reach the type check.
		if (entry.info.itemClass != expectedOwner && !liveRule.singleTab) {
			return false;
		}
		byte type = entry.source.flags;
		// A source flag of -1 passes whatever type is expected.
		return type == expectedType || type == -1;
	}
}
