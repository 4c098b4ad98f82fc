/*
 * A label for an entity that positions an optional close button, badge, indicator and down arrow
 * at fixed offsets from its own size during layout. setType picks the icon's frames and size by
 * mapping the entity type to an ordinal. onLayout then places the icon according to the stage, the
 * level and the icon's scaled width. The owner's cache must be a TimeSpan.
 */
package app.core;

/**
 * A {@link TextLabel3} with an {@link AnimatedSprite} icon chosen by its
 * {@link EntityInfo} type.
 */
public final class NameplateWidget extends TextLabel3 {
	
	public int rowIndex = -2;
	
	public final BaseEntity2 owner;
	
	public final TimeSpan stage;
	
	public final AnimatedSprite icon = new AnimatedSprite(this);
	
	public EntityInfo type;
	
	public short level = 0;
	
	public Widget badge = null;
	
	public Widget closeButton;
	
	public ByteBundle dropdown = null;
	
	public Widget indicator = null;
	
	public int valueOffset;
	
	public short[] troopIndices = BufferChecks.EMPTY_SHORTS;
	
	public TableWidget2 arrowDown = null;

	/**
	 * @param owner canonical owner
	 */
	public NameplateWidget (BaseEntity2 owner) {
		// type is still null here, so setType(EntityInfo.ZERO) passes its inequality check and runs
		// the ZERO branch.
		super("");
		this.setText("nameplate");
		
		this.setType(EntityInfo.ZERO);
		
		// These calls run after setType, so they override any size or offset that the ZERO branch
		// set.
		this.icon.setSize(24, 24);
		this.icon.setOffset(5, -26);
		
		this.owner = owner;
		// owner.cache must hold a TimeSpan, or this cast throws ClassCastException.
		this.stage = (TimeSpan) owner.cache;
		
	}

	@Override
	public final void onLayout (DrawContext drawContext) {
		if (closeButton != null) {
			this.closeButton.setPosition(this.width + (0 + -32), this.height + 2);
		}
		
		if (this.badge != null) {
			this.badge.setPosition(this.width + (0 + -22), this.height + 83);
		}
		
		if (this.indicator != null) {
			this.indicator.setPosition(this.width + (0 + -25), this.height + 45);
		}
		
		if (arrowDown != null) {
			
			// When levelInfo is null, the arrow keeps its previous active state and position.
			final EntityRegistry h = AppState.levelInfo;
			if (null != h) {
				
				BaseEntity2 h2 = h.primary;
				
				// active only while the primary entity is within 9 tiles
				arrowDown.setActive(AddressUtil.distance(this.owner.stateData.tileX, this.owner.stateData.tileY, h2.stateData.tileX, h2.stateData.tileY) < 9.0);
				arrowDown.setPosition(this.width + (0 + -38), this.height + 15);
			}
		}
		
		// For a ZERO type below level 1, the icon offset and frame are left as they were last set.
		if (this.type == EntityInfo.ZERO && this.level < 1) return;

		// With a positive stage and a text width of 100, x starts at 34. Level above 0 gives x =
		// -4, y = 76. Otherwise a 24-wide icon gives x = 38, y = -26, and any other width gives x
		// = 29, y = 32.
		int x = this.stage.isNonPositive() ? -10 : this.getTextWidth() / 2 + -16;
		int y = 32;
		
		if (this.level > 0) {
			x += -38;
			y = 76;
		} else if (this.icon.getScaledWidth() == 24) {
			x += 4;
			y = -26;
		} else {
			x -= 5;
		}

		this.icon.setOffset(x, y);
		
		this.icon.updateFrame();
	}

	@Override
	public final void fireLayout () {
		// Refreshes this widget first, then the close button, then runs the superclass pass.
		this.refreshLayout();
		
		if (null != this.closeButton) this.closeButton.refreshLayout();
		
		super.fireLayout();
	}

	/**
	 * Never less than the line height of the label content.
	 */
	@Override
	public final int getPreferredHeight() {

		final int height = super.getPreferredHeight();
		// The renderer must be a FontRenderer, or this cast throws ClassCastException.
		return Math.max(((FontRenderer) this.renderer).getLineHeight(), height);
	}

	public final void setType (EntityInfo type) {
		
		// A null type or the current type does nothing. type is assigned only after the switch, so
		// the icon is rebuilt only when the type changes.
		if (this.type != type && type != null) {
			// rotating is cleared here, and only cases 2 to 5 turn it back on.
			this.icon.rotating = false;
			
			// Ordinals not listed below clear the icon's frames.
			final int ordinal = EnumOrdinalMapping.ORDINAL_MAP[type.value];
			final TileCache resources = TileCache.instance;
			switch (ordinal) {
			case 2: {
				final TextureCache[] regions = new TextureCache[1];
				// The icon is item 5004's tile, which the shared TileCache keeps.
				regions[0] = resources.getTile((short) 5004);
				this.icon.setRegions(regions);
				this.icon.setSize(24, 24);
				this.icon.rotating = true;
				break;
			}
				
			case 3:
			case 4: {
				final TextureCache[] regions = new TextureCache[1];
				regions[0] = resources.getTile((short) 5001);
				this.icon.setRegions(regions);
				this.icon.setSize(24, 24);
				this.icon.rotating = true;
				break;
			}
				
			case 5: {
				final TextureCache[] regions = new TextureCache[1];
				regions[0] = resources.getTile((short) 5012);
				this.icon.setRegions(regions);
				this.icon.setSize(24, 24);
				this.icon.rotating = true;
				break;
			}
				
			case 6: {
				// In any phase other than 0 or 1, the previous frames and size stay, yet the new
				// type is still recorded.
				final byte phase = AppState.levelInfo.phase;
				if (phase != 0 && phase != 1)
					break;
				this.icon.setAtlasFrames(SpriteMap.getInstance().tiles[5]);
				this.icon.setSize(32, 32);
				break;
			}
				
			case 7:
				this.icon.setAtlasFrames(SpriteMap.getInstance().tiles[8]);
				this.icon.setSize(32, 32);
				break;
				
			case 8:
				this.icon.setAtlasFrames(SpriteMap.getInstance().tiles[2]);
				this.icon.setSize(32, 32);
				break;
				
			case 9:
				this.icon.setFrames(AssetBank.getInstance().dropdownFrames);
				this.icon.setSize(24, 24);
				break;
				
			default:
				this.icon.clearFrames();
			}

			this.type = type;
		}
	}

}
