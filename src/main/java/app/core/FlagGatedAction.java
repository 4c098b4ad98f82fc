package app.core;

/**
 * Does nothing when the carrier reports flag 8; otherwise defers to the base action.
 */
public final class FlagGatedAction extends BaseHandler {
	@Override
	public final void onChange(MapEntity src, MapEntity dst, BaseEntity2 carrier, byte p3) {
		// Flag 8 stops the action entirely, so the base call never runs.
		if (carrier.hasFlag((byte) 8)) return;
		super.onChange(src, dst, carrier, p3);
	}
}
