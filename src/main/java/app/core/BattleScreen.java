/*
 * Drives a battle intro scene. onInit loads three animated panels from the tile atlas, places the
 * camera and queues a scene of actions that bounce each pool's model and slide each unit into
 * place. Each frame, update advances the center panel, syncs the HUD's active state and posts
 * render targets, and renderContent queues the panels, pool models and units for drawing. The
 * sprites array and units list are shared by these methods and by dispose, so both must be set
 * before onInit runs. onInit must run before update, which advances centerPanel without a null
 * check. The screen counts as done once the HUD has no parent.
 */
package app.core;

import java.util.Iterator;
import java.util.List;

public final class BattleScreen extends BaseScreen
{
	public BattleScreen(boolean flag)
	{
		super(flag);
	}

	@Override
	public boolean isDone()
	{
		// Done is tied only to the HUD being detached from its parent.
		return this.hud.parent == null;
	}

	@Override
	public void renderContent()
	{
		RenderBackend2 backend;
		int clearMask;
		// With the background flag on, the clear color is set to opaque black and a wider mask is
		// passed than without it; both paths use the same backend.
		if(DateFormats.battleBackground)
		{
			ServiceRegistry2.primaryTheme.setClearColorF(0.0F, 0.0F, 0.0F, 1.0F);
			backend = ServiceRegistry2.primaryTheme;
			clearMask = 16640;
		}
		else
		{
			backend = ServiceRegistry2.primaryTheme;
			clearMask = 256;
		}

		backend.enableBlend(clearMask);
		if(DateFormats.battleBackground)
		{
			// The center panel is queued only when the background flag is on, while the side
			// panels are always queued.
			this.batch.prepareRenderable(this.centerPanel, this.stage);
		}

		this.batch.prepareRenderable(this.leftPanel, this.stage);
		this.batch.prepareRenderable(this.rightPanel, this.stage);
		ModelPool[] sprites = this.sprites;
		int spriteCount = sprites.length;

		int index;
		drawNodes:
		{
			// Pool entries without a model instance are skipped. Each model is turned toward the
			// camera and advanced by the client's frame delta before its matrix is rebuilt, so the
			// queued matrix reflects this frame.
			for(index = 0; index < spriteCount; ++index)
			{
				Sprite3D node = sprites[index].modelInstance;
				if(node != null)
				{
					node.lookAtFrom(this.camera.position, this.camera.up);
					node.advance(ServiceRegistry2.networkClient.deltaTime);
					node.updateMatrix();
					this.batch.prepareRenderable(node, null);
				}
			}

			// Units get the same face-camera, advance and matrix steps as the pool models and are
			// queued after them; list elements must be Sprite3D or the cast throws.
			Iterator unitIterator = this.units.iterator();

			while(true)
			{
				if(!unitIterator.hasNext())
				{
					break drawNodes;
				}

				Sprite3D unit = (Sprite3D) unitIterator.next();
				unit.lookAtFrom(this.camera.position, this.camera.up);
				unit.advance(ServiceRegistry2.networkClient.deltaTime);
				unit.updateMatrix();
				this.batch.prepareRenderable(unit, null);
			}
		}
	}

	@Override
	public void onInit()
	{
		this.textureSet = AppState.prefs.tileAtlas;
		FrameSettings settings = this.stage2;
		// The renderer's default type applies unless the level's primary resource is a
		// PlayerUnit2.
		ItemType type = settings.renderer.defaultType;
		if(AppState.levelInfo.findPrimaryResource() instanceof PlayerUnit2)
		{
			// Bits 5 to 9 of the tile's flags give a 0-based id, and adding 1 matches typeId. For
			// example, flags 0x40 gives (2 & 31) + 1 = 3.
			int typeId = (((TileMapView) AppState.levelInfo.findPrimaryResource()).currentTile.flags >> 5 & 31) + 1;
			ItemType[] types = ItemType.ALL_TYPES;
			int typeCount = types.length;
			int typeIndex = 0;

			// Linear search of all types for a matching typeId; if none matches, TYPE_1 is used.
			while(true)
			{
				if(typeIndex >= typeCount)
				{
					type = ItemType.TYPE_1;
					break;
				}

				type = types[typeIndex];
				if(type.typeId == typeId)
				{
					break;
				}

				++typeIndex;
			}
		}

		BinaryFile sideFile = this.textureSet.loadIcon(type.resolveLevel(settings.renderer));
		TileAtlas atlas = this.textureSet;
		byte startOffset;
		// For looping types the icon index is shifted by the tracker's current month, otherwise by
		// zero; the palette entry below uses the same offset rule.
		if(type.looping)
		{
			startOffset = TimeOfDayTracker.INSTANCE.getMonth();
		}
		else
		{
			startOffset = 0;
		}

		BinaryFile centerFile = atlas.loadIcon(type.startFrame + startOffset);
		ArrayBase centerTextures = new ArrayBase(1);
		TileAtlas paletteAtlas = this.textureSet;
		byte endOffset;
		if(type.looping)
		{
			endOffset = TimeOfDayTracker.INSTANCE.getMonth();
		}
		else
		{
			endOffset = 0;
		}

		// The center panel gets its own one-element texture list built from the palette entry,
		// while the side panels pass null.
		centerTextures.add(ArchiveHeader.parse3(paletteAtlas.palette.getEntry(type.endFrame + endOffset).buildBuffer(false)));
		MapScriptReader section;
		Tex0Loader metadata;

		AnimLoader.create();
		section = sideFile.sections[0];
		metadata = sideFile.metadata;
		// Both side panels come from the same section of the side file but are built by separate
		// calls, so each can be scaled and placed on its own.
		this.leftPanel = AnimLoader.createAnimModel(section, metadata, null, 1.0F, true, false, false);

		AnimLoader.create();
		section = sideFile.sections[0];
		metadata = sideFile.metadata;
		this.rightPanel = AnimLoader.createAnimModel(section, metadata, null, 1.0F, true, false, false);

		AnimLoader.create();
		section = centerFile.sections[0];
		metadata = centerFile.metadata;
		this.centerPanel = AnimLoader.createAnimModel(section, metadata, centerTextures, 1.0F, true, false, false);
		// The center panel plays looped at speed 2.
		this.centerPanel.speed = 2.0F;
		this.centerPanel.play(0, true, null);

		this.centerPanel.transform.scale(8.0F, 8.0F, 8.0F);
		this.centerPanel.transform.setTranslation(3.0F, 2.5F, 3.0F);
		// Writes the same values as the static initializer, restoring them if they were changed
		// since.
		BASE_COLOR.set(3.5F, 3.25F, 4.0F);
		ALT_COLOR.set(3.5F, 3.4F, 2.5F);
		this.leftPanel.transform.scale(16.0F, 16.0F, 16.0F);
		this.rightPanel.transform.scale(16.0F, 16.0F, 16.0F);
		this.leftPanel.transform.setTranslation(3.0F, 2.5F, 4.0F);
		this.rightPanel.transform.setTranslation(5.25F, 2.5F, 1.0F);
		// BASE_COLOR becomes the camera's base position and ALT_COLOR the point it moves to, so
		// changing these vectors moves the camera.
		this.camera.basePosition.set(BASE_COLOR);
		this.camera.fieldOfView = 50.0F;
		this.camera.heightOffset = 3.0F;
		this.camera.turnAngle = -10.0F;
		this.camera.near = 0.1F;
		this.camera.moveTo(ALT_COLOR.x, ALT_COLOR.y, ALT_COLOR.z);
		this.camera.updateProjection(true);
		SceneBuilder21 batch = SceneBuilder21.create();
		// Every push and beginGroup below is matched by a pop; the two pops after the unit loop
		// close the push opened before the units and then this one, and the updater is added after
		// both.
		batch.push();
		this.sceneBatch = batch;
		int spriteIndex = 0;

		while(true)
		{
			if(spriteIndex >= this.sprites.length)
			{
				this.sceneBatch.push();
				addUnits:
				{
					Iterator unitIterator = this.units.iterator();

					while(true)
					{
						if(!unitIterator.hasNext())
						{
							break addUnits;
						}

						Sprite3D unit = (Sprite3D) unitIterator.next();
						SceneBuilder21 unitBatch = this.sceneBatch;
						// Each unit moves over 1.0 to its current translation offset by -0.5 in x,
						// -0.025 in y and +0.85 in z, read when the action is built.
						ListenerFactory unitAction = ListenerFactory.to(1.0F, 4, unit);
						Vector32 unitPosition = unit.translation;
						unitAction.setTarget(unitPosition.x - 0.5F, unitPosition.y - 0.025F, unitPosition.z + 0.85F);
						unitBatch.add(unitAction);
					}
				}

				SceneBuilder21 finalBatch = this.sceneBatch;
				finalBatch.pop();
				finalBatch.pop();
				finalBatch.add(this.updater);
				break;
			}

			// Pool entries with no model get no actions.
			Sprite3D node = this.sprites[spriteIndex].modelInstance;
			if(node == null)
			{
				++spriteIndex;
				continue;
			}

			Vector32 translation = node.translation;
			// target keeps the node's starting position; the first move lifts from it and the last
			// move returns to it.
			Vector32 target = ViewUtils3.cloneWith(translation, translation);
			batch = this.sceneBatch;
			// The first group applies three immediate actions that put the node's animated values
			// at their start targets before the timed group runs.
			batch.beginGroup();
			ListenerFactory action = ListenerFactory.create(7, node);
			action.setTarget(0.0F, 0.0F);
			batch.add(action);
			action = ListenerFactory.create(8, node);
			action.setTarget(1.0F, 1.0F, 1.0F, 1.0F);
			batch.add(action);
			action = ListenerFactory.create(10, node);
			action.setTarget(1.0F, 1.0F, 1.0F, 1.0F);
			batch.add(action);
			batch.pop();
			batch = this.sceneBatch;
			batch.beginGroup();
			// Timed group: rise 0.65 over 0.1, grow the kind-7 value to 1.2 over 1.0, then a
			// nested pair brings it back to 1.0 and the kind-11 value to 0 over 0.25 each, and
			// finally move back down over 0.5.
			ListenerFactory moveAction = ListenerFactory.to(0.1F, 4, node);
			moveAction.setTarget(target.x, target.y + 0.65F, target.z);
			batch.add(moveAction);
			action = ListenerFactory.to(1.0F, 7, node);
			action.setTarget(1.2F, 1.2F);
			batch.add(action);
			batch.push();
			action = ListenerFactory.to(0.25F, 7, node);
			action.setTarget(1.0F, 1.0F);
			batch.add(action);
			action = ListenerFactory.to(0.25F, 11, node);
			action.targetValues[0] = 0.0F;
			batch.add(action);
			batch.pop();
			moveAction = ListenerFactory.to(0.5F, 4, node);
			// The drop spreads models along z by index: sprites 0 to 2 move forward by index times
			// 0.1 and later ones move back, so index 1 ends at z + 0.1, index 3 at z - 0.3, and
			// index 0 returns to its start.
			moveAction.setTarget(target.x, target.y, target.z + (float) spriteIndex * 0.1F * (float) (spriteIndex > 2 ? -1 : 1));
			batch.add(moveAction);
			batch.pop();
			++spriteIndex;
		}

		// Ends by resizing to the client's current size so the HUD is sized to the viewport.
		this.resize(ServiceRegistry2.networkClient.width, ServiceRegistry2.networkClient.height);
	}

	@Override
	public void dispose()
	{
		super.dispose();
		ModelPool[] sprites = this.sprites;
		int spriteCount = sprites.length;

		// Sprites are disposed after the base class, and each array element is used directly, so
		// the array must not hold nulls.
		for(int index = 0; index < spriteCount; ++index)
		{
			ModelPool sprite = sprites[index];
			sprite.dispose();
		}

		// The panels are null-checked because onInit may not have created them.
		if(this.centerPanel != null)
		{
			this.centerPanel.release();
		}

		if(this.leftPanel != null)
		{
			this.leftPanel.release();
		}

		if(this.rightPanel != null)
		{
			this.rightPanel.release();
		}
	}

	@Override
	public void update()
	{
		super.update();
		this.centerPanel.advance(this.elapsed);
		boolean active = this.dirty;
		BattleScreen3 hud = this.hud;
		// The HUD layers toggle only when their state differs from dirty, and the layout is
		// re-applied only when turning them on.
		if(hud.battleContainer.active != active)
		{
			hud.battleLayer.setActive(active);
			hud.battleContainer.setActive(active);
			if(active)
			{
				DialogRegistry.applyLayout(hud);
			}
		}

		ModelPool[] sprites = this.sprites;
		int spriteCount = sprites.length;

		for(int index = 0; index < spriteCount; ++index)
		{
			BoardRenderer renderTarget = sprites[index].renderTarget;
			if(renderTarget != null)
			{
				// Every non-null render target is posted to the sound pool on each update.
				ServiceRegistry2.soundPool.post(renderTarget);
			}
		}
	}

	@Override
	public void resize(int width, int height)
	{
		super.resize(width, height);
		float frameRate = AppState.gameLoop.pixelScale;
		AppState.initPlatform();
		BattleScreen3 hud = this.hud;
		// The HUD is anchored at the origin and sized to the viewport, with its float size
		// truncated to int.
		hud.setOrigin(0, 0);
		Viewport viewport = AppState.gameLoop.viewport;
		hud.setSize((int) viewport.viewWidth, (int) viewport.viewHeight);
	}

	static
	{
		BASE_COLOR = new Vector32(3.5F, 3.25F, 4.0F);
		ALT_COLOR = new Vector32(3.5F, 3.4F, 2.5F);
	}

	/**
	 * Mutable vectors shared by all instances; onInit rewrites them.
	 */
	public static final Vector32 BASE_COLOR;
	public static final Vector32 ALT_COLOR;
	public FrameSettings stage2;
	public BattleScreen3 hud;
	public AnimModel leftPanel;
	public AnimModel rightPanel;
	public AnimModel centerPanel;
	public SceneBuilder21 sceneBatch;
	public TileAtlas textureSet;
	/**
	 * Elements are cast to Sprite3D when drawn and animated.
	 */
	public List units;
	public ModelPool[] sprites;
}
