/*
 * Decodes an entity update from the message buffer and applies it to the session's entity manager.
 * readFields reads a fixed header, then optional sections chosen by bits of a 16-bit flag word;
 * the other bits are kept as booleans. apply builds a Unit5, ConfigImpl or Npc for a new key, or
 * refreshes an existing Npc's position, path and tiles. It then sets disguise, mounting, layer,
 * speed, scale, lock and overlay state.
 */
package app.core;

public final class EntityUpdate extends Message2
{

	public TimeSpan			key;
	public byte				layer;
	public short			spriteId;
	public byte				stance;
	public byte				shape;
	public byte				colorIndex;
	public byte				rotation;
	public byte				animFrame;
	public byte				variant;
	public GlyphAttributes	position;
	public boolean			flipped;
	public boolean			solid;
	public boolean			ghost;
	public boolean			hidden;
	public boolean			visible;
	public short			entityId;
	public boolean			highlighted;
	public short			moveSpeed;
	public byte				ownerTag;
	public ByteBundle		pathData;
	public short[]			tileIds;
	public byte[]			tileTypes;
	public float			scale;
	public boolean			pinned;
	public Slot3			extraData;
	public boolean			scaled;


	@Override
	public final void readFields()
	{
		// Fields are read in a fixed order, so reading any of them out of order shifts every later
		// field.
		key = readTimeSpan();
		layer = buffer.get();
		spriteId = buffer.getShort();
		stance = buffer.get();
		shape = buffer.get();
		colorIndex = buffer.get();
		rotation = buffer.get();
		byte width = buffer.get();
		byte height = buffer.get();
		byte ox = buffer.get();
		short oy = buffer.getShort();
		short frameCount = buffer.getShort();
		byte frameDelay = buffer.get();
		byte loopMode = buffer.get();

		// loopMode holds two values: its 8 bit becomes a boolean and its low two bits a value from
		// 0 to 3. For 0x0B (8+3) that gives true and 3.
		position = new GlyphAttributes(width, height, ox, ((int) loopMode & 8) != 0, oy, frameCount,
				frameDelay, (byte) ((int) loopMode & 3));

		short flags = buffer.getShort();

		// Bits 1, 4, 256, 512, 1024, 0x1000 and 0x2000 each gate an optional section; the other
		// bits are plain booleans. Example: flags 0x0105 read the id section, the animation pair
		// and the move speed, in that order.
		if ((flags & 1) != 0)
		{
			this.entityId = buffer.getShort();
			this.ownerTag = buffer.get();
			this.flipped = readUnsignedByte() != 0;
		}

		solid = (flags & 2) != 0;
		ghost = (flags & 0x40) != 0;

		if ((flags & 4) != 0)
		{
			this.animFrame = buffer.get();
			this.variant = buffer.get();
		}

		hidden = (flags & 8) != 0;
		visible = (flags & 16) != 0;
		highlighted = (flags & 32) != 0;
		pinned = (flags & 128) != 0;

		if ((flags & 256) != 0)
		{
			this.moveSpeed = buffer.getShort();
		}

		if ((flags & 512) != 0)
		{
			this.pathData = readByteBundle();
		}

		if ((flags & 1024) != 0)
		{
			// The count is read as a signed byte; each pair that follows is a short id and then a
			// byte type.
			int pairCount = buffer.get();
			tileIds = new short[pairCount];
			tileTypes = new byte[pairCount];
			for (int i = 0; i < pairCount; ++i)
			{
				tileIds[i] = buffer.getShort();
				tileTypes[i] = buffer.get();
			}
		}

		if ((flags & 0x1000) != 0)
		{
			scale = buffer.getFloat();
		}

		if ((flags & 0x2000) != 0)
		{
			byte layerIndex = buffer.get();
			// Bit 0x2000 pairs a layer index with a cell state in a Slot3; apply later turns that
			// into linked info.
			var stateToSync = readCellState();

			var layerHandle = new Slot3();
			{
				layerHandle.tag = layerIndex;
				layerHandle.payload = stateToSync;
			}
			this.extraData = layerHandle;
		}

		scaled = (flags & 0x800) != 0;
	}


	static
	{
		LoggerFactory.getLogger(EntityUpdate.class);
	}


	@Override
	public final void apply()
	{
		// With no session or no entity manager, the update is dropped.
		if (null == getSession() || null == getSession().entityManager)
		{
			return;
		}

		Npc entityDefinition = null;

		position.getCurrentTile();

		BaseEntity2 resourceToUpdate = (BaseEntity2) getSession().entityManager.entries.get(key);
		if (null == resourceToUpdate)
		{
			// solid takes precedence over ghost when both bits are set; otherwise a plain Npc is
			// built. The new entity is stored under the key.
			if (solid)
			{
				entityDefinition = new Unit5(this.key, this.layer, this.spriteId, this.stance,
						this.shape, this.colorIndex, this.rotation, this.animFrame,
						this.variant, this.position, this.entityId, this.ownerTag, this.flipped,
						this.hidden, this.pathData, this.tileIds, this.tileTypes);
			}
			else if (ghost)
			{
				entityDefinition = new ConfigImpl(this.key, this.layer, this.spriteId, this.stance,
						this.shape, this.colorIndex, this.rotation, this.animFrame,
						this.variant, this.position, this.entityId, this.ownerTag, this.flipped,
						this.hidden, this.pathData, this.tileIds, this.tileTypes);
			}
			else
			{
				entityDefinition = new Npc(this.key, this.layer, this.spriteId, this.stance,
						this.shape, this.colorIndex, this.rotation, this.animFrame,
						this.variant, this.position, this.entityId, this.ownerTag, this.flipped,
						this.hidden, this.pathData, this.tileIds, this.tileTypes);

			}
			getSession().entityManager.entries.put(key, entityDefinition);
		}
		else if (resourceToUpdate instanceof Npc)
		{
			entityDefinition = (Npc) resourceToUpdate;
			resourceToUpdate.stateData.copyFrom(this.position);
			entityDefinition.path = this.pathData;
			entityDefinition.offsets = this.tileIds;
			entityDefinition.data = this.tileTypes;
		}

		if (entityDefinition == null)
		{
			return;
		}

		entityDefinition.isDisguised = visible;

		Job2 reference = getSession().entityManager.primary;
		// Without a primary job, mounting, layer, speed, scale, lock and overlay are not applied.
		if (reference == null)
		{
			return;
		}

		if (highlighted)
		{
			reference.mount(entityDefinition, true);
		}

		// Pinning sets the entity's layer to EntityInfo.FOUR and updates the nameplate registered
		// under the same key, if there is one.
		if (pinned)
		{
			var layerHandle = getSession().entityManager;
			var layerId = key;

			EntityInfo layer = EntityInfo.FOUR;
			var entity = layerHandle.findEntry(layerId);
			if (entity != null)
			{
				entity.setLayer(layer);
				NameplateWidget nodesLocal = (NameplateWidget) AppState.inputHandler.nameplates.get(layerId);
				if (nodesLocal != null)
				{
					nodesLocal.setType(layer);
				}
			}
		}
		// A move speed of 0 or less is ignored.
		if (moveSpeed > 0)
		{
			entityDefinition.propagateChange((byte) 0, moveSpeed,
					false);
		}

		if (scale != 1)
		{
			entityDefinition.scale = scale;
		}

		entityDefinition.isLocked = scaled;

		// With extra data, the entity gets linked info and a PlayerOverlay; without it, linked
		// info is cleared and the entity builds its own cache.
		Slot3 ownerData = extraData;
		HeldItemRenderer overlay;
		if (ownerData != null)
		{
			CellState2 stateToSync = (CellState2) ownerData.payload;
			entityDefinition.linkedInfo = new SessionState2(ownerData.tag, stateToSync);
			overlay = new PlayerOverlay(entityDefinition);
		}
		else
		{
			entityDefinition.linkedInfo = null;
			overlay = entityDefinition.createCache();
		}
		entityDefinition.cache2 = overlay;
	}
}
