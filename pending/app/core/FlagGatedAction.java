package app.core;

/**
 * Does nothing when the carrier reports flag 8; otherwise defers to the base action.
 */
public final class FlagGatedAction extends EntityAction {
	@Override
	public final void applyUnlessShielded(MapEntity src, MapEntity dst, BaseEntity2 carrier, byte p3) {
		// Flag 8 stops the action entirely, so the base call never runs.
		if (carrier.hasFlag((byte) 8)) return;
		super.applyUnlessShielded(src, dst, carrier, p3);
	}
}
