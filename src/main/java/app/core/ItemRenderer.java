/*
 * Draws a unit's held item either as a scaled 3D sprite or as a flat texture in a batch. Both
 * paths unpack itemId the same way, pass a derived skin id to AppState.inputHandler.configure, and
 * take their texture from lookupSprite. lookupSprite picks an animation frame and then tries the
 * prefs sprite cache, then the tile table, then FrameCatalog. A null texture skips drawing.
 */
package app.core;

import com.badlogic.gdx.graphics.Texture;

public final class ItemRenderer extends ItemSprite {

	@Override
	public boolean renderItem(PoseNode p_pose, ModelBatch p_shadowRenderer, Placeholder2 p_key, int p_light, boolean p_dither) {
		Unit5 unit = (Unit5) entity;
		short loadData = unit.itemId;

		// itemId holds the id in bits 0-6, the index in bits 8-11 and the state in bits 12-14. For
		// example, 0x2305 gives id 5, index 3 and state 2.
		byte id = (byte) (loadData & 127);
		int index = loadData >> 8 & 15;
		int state = loadData >> 12 & 7;

		// Skin is 5149 plus the id, so id 5 gives 5154. Id 65 would give 5214, which is swapped
		// for 1446 below.
		short skin = (short) (5149 + id);

		if (index > 5) {
			skin = 0;
		}
		if (skin == 5214) {
			skin = 1446;
		}

		TextureCache output = lookupSprite(id, index);

		if (output == null) {
			return true;
		}

		state = index > 4 ? -1 : state;
		AppState.inputHandler.configure(state, (TimeSpan) unit.cache, skin);
		Sprite3D sprite = mainSprite;

		// The sprite is rebuilt only when the texture's pixmap size differs from its grid.
		// Otherwise only its texture is replaced.
		if (sprite == null || sprite.gridWidth != output.pixmapWidth || sprite.gridHeight != output.pixmapHeight) {
			Frame2 region = new Frame2(output.getTexture());
			mainSprite = Sprite3D.ofRegion(output.pixmapWidth, output.pixmapHeight, region);
		} else {
			sprite.setTexture(output.getTexture());
		}

		mainSprite.setUniformScale(0.011f);
		mainSprite.setMirrored(BaseGameController.isDebugEnabled);
		mainSprite.translate(modelPos);

		if (output.pixmapHeight == 16) {
			Vector32 translation = mainSprite.translation;
			translation.z = (float)(translation.z + 0.05D);
			translation.y = (float)(translation.y - 0.15D);
		} else {
			Vector32 translation = mainSprite.translation;
			translation.y = (float)(translation.y - 0.1D);
		}

		Sprite3D scene = mainSprite;
		Vector32 axis = Vector32.UNIT_Y;
		scene.lookAtFrom(weaponOffset, axis);
		p_shadowRenderer.prepareRenderable(mainSprite, p_key);

		return true;
	}

	@Override
	public void renderWorldItem(FlippedSpriteBatch batch, int index, boolean sht) {
		Unit5 unit = (Unit5) entity;

		short id = unit.itemId;
		byte kind = (byte) (id & 127);
		int rot = id >> 8 & 15;
		int mirror = id >> 12 & 7;

		short spriteId = (short) (5149 + kind);

		if (rot > 5) {
			spriteId = 0;
		}
		if (spriteId == 5214) {
			spriteId = 1446;
		}

		TextureCache loadCache = lookupSprite(kind, rot);

		if (loadCache == null) {
			return;
		}

		int baseX = (int) modelPos.x;
		Texture texture = loadCache.getTexture();
		// Centres the texture on a 16-pixel cell, so a 32-wide texture shifts left by 8.
		int drawX = baseX - (texture.getWidth() - 16) / 2;
		int baseY = (int) modelPos.y + 2;
		Texture texture2 = loadCache.getTexture();
		// height/16 is integer-divided before halving, so a 48-high texture gives floor(1.5)*16,
		// which is a 16-pixel lift.
		int drawY = baseY - (int) (Math.floor(texture2.getHeight() / 16 * 0.5D) * 16.0D);

		mirror = rot > 4 ? -1 : mirror;
		AppState.inputHandler.configure(mirror, (TimeSpan) unit.cache, spriteId);
		Texture texture3 = loadCache.getTexture();
		batch.drawTextureFlipped(texture3, drawX, drawY);
	}

	public TextureCache lookupSprite(byte p_id, int p_index) {
		TextureCache loadOrGet = null;
		int id = p_id;
		int index;

		// Maps the packed index to a base frame: 2 to 1, 3 to 3, 4 to 5, 5 to 7, 6 to 9, 7 to 10,
		// and anything else to 0.
		switch (p_index) {
			case 2:
				index = 1;
				break;
			case 3:
				index = 3;
				break;
			case 4:
				index = 5;
				break;
			case 5:
				index = 7;
				break;
			case 6:
				index = 9;
				break;
			case 7:
				index = 10;
				break;
			default:
				index = 0;
				break;
		}

		// Alternate between two animation frames, phase-shifted per cell
		if (index > 0 && index < 9) {
			long originTime = System.nanoTime();
			long nanoSeconds = ((Unit5) entity).stateData.tileX * 300000000;
			long nanoSeconds2 = ((Unit5) entity).stateData.tileY * 300000000;
			long delta = originTime - nanoSeconds - nanoSeconds2;
			// Each tile step shifts the phase by 0.3 s, and frames alternate every 1.2 s, so an
			// odd period moves frame 5 to 6.
			boolean odd = delta / 1200000000L % 2L == 1;

			if (odd) {
				index++;
			}
		}

		if (index != 9 && index != 10 && index != 0 && id != 65) {
			PartyState save = AppState.prefs;
			SpriteCache cache = save.sprites;

			if (cache != null) {
				if (id < 0) {
					id = 0;
				}
				TextureCache[][] values = cache.frames;

				// Frames 1 and 2 come from row 64. Frames 3 to 8 become columns 0 to 5 of the id's
				// row.
				if (index < 3) {
					loadOrGet = values[64][index - 1];
				} else {
					int idx = index - 3;

					if (idx >= 6) {
						idx = 0;
					}

					int idx1 = id;

					// Ids outside the table wrap by their unsigned value modulo the row count.
					if (id < 0 || id >= values.length) {
						idx1 = (byte)((id & 255) % values.length);
					}

					loadOrGet = values[idx1][idx];
				}
			} else if (save.tileSprites != null) {
				// In the tile table, ids of 53 and above are shifted down by 17 before the lookup.
				if (id >= 53) {
					id = (byte)(id - 17);
				}

				TableLoader table = TableLoader.INSTANCE;
				int idx = 9 <= index ? 0 : index;
				TextureCache[][] values = table.slots;
				int idx1 = id;

				if (id < 0 || id >= values.length) {
					idx1 = (byte)((id & 255) % values.length);
				}

				loadOrGet = values[idx1][idx];
			}
		}

		// If no cached frame was found, id 65 uses catalog band 1063 and every other id uses 1062,
		// with the frame index as the slot.
		if (loadOrGet == null) {
			FrameCatalog catalog;
			int bandId;
			if (id == 65) {
				catalog = FrameCatalog.INSTANCE;
				bandId = 1063;
			} else {
				catalog = FrameCatalog.INSTANCE;
				bandId = 1062;
			}

			byte group = 10;
			Cell band = catalog.lookup(group, bandId, false);
			loadOrGet = band.getSlot(index);
		}

		return loadOrGet;
	}

	@Override
	public BaseEntity2 getPlayer() {
		return (Unit5) entity;
	}

	public ItemRenderer(Npc p_npc) {
		super(p_npc);
	}
}
