package app.core;

public final class ActionPacket4 extends Message2 {

	public TimeSpan target;
	public AvatarPart kind;
	public short delay;
	public byte mode;
	public byte flag;
	
	@Override
	public final void readFields() {
		
		// Field order is fixed by the wire: target, kind, delay, mode, flag.
		this.target =readTimeSpan();
		this.kind = AvatarPart.fromId(buffer.get());
		this.delay = buffer.getShort();
		this.mode  = buffer.get();
		this.flag  = buffer.get();
	}

	@Override
	public final void apply() {

		EntityRegistry registry = this.getSession().world;
		VisualState visual;

		// The player is matched by key; any other target is looked up in the entity map.
		if (registry.primaryKey.equals(this.target)) {

			((Previewer) registry.primary.visual.view).setSlot(this.mode, this.flag, this.kind, this.delay);
			visual = registry.primary.visual;
			// Fresh empty cache sized to every slot, so entries are rebuilt after the change.
			visual.slotCache = new SlotEntry[AvatarPart.VALUES.length];
		}
		else {

			BaseAnimationFrames entity = (BaseAnimationFrames) registry.entries.get(this.target);

			// Unknown targets and non-actor entities are ignored.
			if (entity == null || !(entity instanceof ActorEntity))
				return;

			((Previewer) entity.getVisualState().view).setSlot(this.mode, this.flag, this.kind, this.delay);
			visual = entity.getVisualState();
			visual.slotCache = new SlotEntry[AvatarPart.VALUES.length];
		}

		// Set on both paths so the visual is refreshed.
		visual.dirty = true;
	}
}
