/*
 * Clickable map marker built from one of three source records. updateFrame picks its sprite from
 * the source's slotFlags (2, 3 or 4) and from whether the server config's checkFlag allows the
 * slot. Tapping a marker that is not focused makes it the town map's focused marker. Tapping the
 * focused marker, when it is active and its slot is filled, sends a ByteEncoder packet with the
 * slot type and closes the map host. Positions and sprite sizes use the town map's scale and
 * scaledTile as read at construction.
 */
package app.core;

public final class TownMapCursor extends ResizableButton implements Runnable {
	public int idleFrame;
	public int walkFrame;
	public boolean isActive;
	public final TownMap townMap;
	public final SlotHolder2 source;

	public TownMapCursor(TownMap townMap, SlotHolder2 resource) {
		// The button starts with an empty label and is sized one scaled tile square.
		super("", townMap.scaledTile, townMap.scaledTile);
		// -1 means no frame; for skin 2, updateFrame draws only indices of at least 1.
		idleFrame = -1;
		walkFrame = -1;
		isActive = false;
		this.townMap = townMap;
		setTag("townmap-cursor");
		source = resource;
		short nodeType = resource.minY;
		// minY selects the frame pair. For example, 3 gives idle 19 and walk 6, 1 leaves both at
		// -1 so skin 2 draws nothing, and any value above 4 gives 20 and 21.
		switch (nodeType) {
			case 0:
				idleFrame = 4;
				walkFrame = 5;
				break;
			case 1:
				break;
			case 2:
				walkFrame = 6;
				break;
			case 3:
				idleFrame = 19;
				walkFrame = 6;
				break;
			case 4:
				idleFrame = 20;
				walkFrame = 6;
				break;
			default:
				idleFrame = 20;
				walkFrame = 21;
				break;
		}
		// The frames are set first because updateFrame reads them.
		updateFrame();
		// Shifts back by four scale units, e.g. maxX 10 at scale 2 gives x = 20 - 8 = 12.
		setPosition(resource.maxX * townMap.scale - townMap.scale * 4, resource.maxY * townMap.scale - townMap.scale * 4);
		addListener(this);
	}

	// Chooses the marker's sprite from the kind of slot it points at and whether it is unlocked.
	public final void updateFrame() {
		SlotHolder2 avatar = source;
		byte skinId = avatar.slotFlags;
		AnimatedSprite sprite = sizer;
		TownMap townMap = this.townMap;
		if (skinId == 2) {
			int idx;
			// The walk frame is used only for the focused marker while entries are shown and the
			// slot is filled; otherwise the idle frame is used.
			if (townMap.focusedMarker != this || !townMap.showEntries || !source.filled) {
				idx = idleFrame;
			} else {
				idx = walkFrame;
			}
			short id = source.slotIndex;
			boolean allowed = true;
			// Slot index -1 skips the server check and counts as allowed.
			if (id != -1 && !AppState.licenseState.serverConfig.checkFlag(skinId, id)) {
				allowed = false;
			}
			isActive = allowed;
			if (idx >= 1 && isActive) {
				TextureCache frame = AppState.prefs.mapData2.frames[idx];
				frame.getTexture();
				sprite.setRegions(frame);
				sprite.setSize(frame.pixmapWidth * townMap.scale, frame.pixmapHeight * townMap.scale);
				// Centers the sprite on an 8-unit tile, e.g. width 16 at scale 2 gives -16 + 8 =
				// -8, used for both x and y.
				int ox = -(townMap.scale * frame.pixmapWidth / 2) + (townMap.scale * 8 / 2);
				sprite.setOffset(ox, ox);
			} else {
				sprite.clearFrames();
			}
		} else if (skinId == 3) {
			// The tile id comes from the grid cell at the source's maxX and maxY; an id of 0 or
			// less leaves the sprite unchanged.
			int tileId = AppState.prefs.mapData3.tiles[avatar.maxX][avatar.maxY];
			short sin = source.slotIndex;
			boolean allowed = true;
			if (sin != -1 && !AppState.licenseState.serverConfig.checkFlag(skinId, sin)) {
				allowed = false;
			}
			isActive = allowed;
			if (tileId > 0) {
				// Row 1 is used when the slot is not allowed and row 0 otherwise; the column is
				// tileId - 1.
				TextureCache frame = AppState.prefs.mapData3.frameGrid[!allowed ? 1 : 0][tileId - 1];
				frame.getTexture();
				sprite.setRegions(frame);
				sprite.setSize(frame.pixmapWidth, frame.pixmapHeight);
				sprite.scale = townMap.scale;
				// Offsets depend on the tile id, e.g. at scale 2, ids 1 and 7 shift by (-8, -6).
				if (tileId == 1 || tileId == 7) {
					sprite.setOffset(-(townMap.scale * 4), -(townMap.scale * 3));
				} else if (tileId == 2) {
					sprite.setOffset(-(townMap.scale * 4), 0);
				} else if (tileId == 6) {
					sprite.setOffset(0, -(townMap.scale * 3));
				} else {
					sprite.setOffset(-(townMap.scale * 1), 0);
				}
			}
		} else if (skinId == 4) {
			short shortId = source.slotIndex;
			// Unlike skins 2 and 3, slot index -1 here means inactive.
			isActive = shortId != -1 && AppState.licenseState.serverConfig.checkFlag(skinId, shortId);
			TileFrame tf = (TileFrame) avatar;
			if (tf.originX == 432 && !AppState.licenseState.serverConfig.checkFlag((byte) 4, (short) 1490)) {
				isActive = true;
			}
			// The atlas region is drawn only while the slot is inactive, and it is cleared once
			// the slot is active.
			if (!isActive) {
				TextureCacheRegion resModel = new TextureCacheRegion(AppState.prefs.archive.atlas, tf.originX, tf.originY, tf.sizeW, tf.sizeH);
				sprite.setAtlasFrames(resModel);
				sprite.setSize(resModel.width, resModel.height);
				sprite.scale = townMap.scale;
				sprite.setOffset(townMap.scale * 4, townMap.scale * 4);
			} else {
				sprite.clearFrames();
			}
		}
	}

	@Override
	public final void run() {
		TownMap townMap = this.townMap;
		if (townMap.focusedMarker == this) {
			// The focused marker acts only when it is active and its slot is filled; otherwise a
			// repeat tap does nothing.
			if (isActive && source.filled) {
				GameSession targetResource = AppState.licenseState;
				byte slotType = source.slotType;
				ClientConnection2 connection = targetResource.connection;
				ByteEncoder request = new ByteEncoder();
				request.value = slotType;
				connection.sendPacket(request);
				// The map host is closed after the request is sent.
				townMap.host.setOpen(false, null);
			}
		} else {
			// A tap on a marker that is not focused only focuses it; its action needs a second
			// tap.
			townMap.selectMarker(this);
		}
	}

	public TownMapCursor(TownMap townMap, TileFrame tileFrame) {
		super("", townMap.scaledTile, townMap.scaledTile);
		idleFrame = -1;
		walkFrame = -1;
		isActive = false;
		this.townMap = townMap;
		setTag("townmap-cursor");
		source = tileFrame;
		// Both frames are still -1 here, so a skin-2 source gets no sprite.
		updateFrame();
		int x, y;
		// minY 0 positions by span with a four-unit offset. Any other value uses the tile grid
		// cell plus the map's scaled offset, e.g. maxX 3, scaledTile 32 and offset 5 give x = 101.
		if (tileFrame.minY == 0) {
			x = (int) tileFrame.spanX * townMap.scale - townMap.scale * 4;
			y = (int) tileFrame.spanY * townMap.scale - townMap.scale * 4;
		} else {
			x = (int) tileFrame.maxX * townMap.scaledTile + townMap.scaledOffsetX;
			y = (int) tileFrame.maxY * townMap.scaledTile + townMap.scaledOffsetY;
		}
		setPosition(x, y);
		addListener(this);
		refreshPosition();
	}

	public TownMapCursor(TownMap townMap, SpriteRecord record) {
		super("", townMap.scaledTile, townMap.scaledTile);
		idleFrame = -1;
		walkFrame = -1;
		isActive = false;
		this.townMap = townMap;
		setTag("townmap-cursor");
		source = record;
		updateFrame();
		// Same grid-cell placement as the non-zero minY branch of the TileFrame constructor.
		setPosition(record.maxX * townMap.scaledTile + townMap.scaledOffsetX, record.maxY * townMap.scaledTile + townMap.scaledOffsetY);
		addListener(this);
		refreshPosition();
	}
}
