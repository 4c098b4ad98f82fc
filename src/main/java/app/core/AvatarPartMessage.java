/*
 * Reads an avatar-part change from the message buffer and applies it to one actor's outfit; apply
 * resolves the target to a Job2, writes the entry, then resets the colour cache.
 */
package app.core;

public final class AvatarPartMessage extends Message2 {

	public TimeSpan target;
	public AvatarPart kind;
	public short delay;
	public byte mode;
	public byte flag;
	
	@Override
	public final void readFields() {
		
		this.target =readTimeSpan();
		this.kind = AvatarPart.fromId(buffer.get());
		this.delay = buffer.getShort();
		this.mode  = buffer.get();
		this.flag  = buffer.get();
	}

	@Override
	public final void apply() {

		EntityRegistry registry = this.getSession().world;
		Job2 actor;

		// The primary key is served by registry.primary instead of entries; a missing or non-Job2
		// target drops the message.
		if (registry.primaryKey.equals(this.target)) {
			actor = registry.primary;
			if (actor == null)
				return;
		}
		else {
			Object entity = registry.entries.get(this.target);

			if (!(entity instanceof Job2))
				return;
			actor = (Job2) entity;
		}

		SessionState2 outfit = actor.particles;
		((CellState2) outfit.source).setEntry(this.mode, this.flag, this.kind, this.delay);
		// Fresh empty colour cache sized to every slot, so the colours are looked up again after
		// the change.
		outfit.itemCache = new ColorSet[AvatarPart.VALUES.length];
	}
}
