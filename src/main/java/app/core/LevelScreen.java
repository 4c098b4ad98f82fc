/*
 * A three-slot selection screen: the 3D scene fills half the width and a 2D overlay of tile, pulse
 * and glow frames is drawn through its own camera and batch. init builds the models, tile
 * positions, a bobbing marker and an intro tween chain. selectPage builds highlight-swap tweens
 * when the choice changes. render places the camera from rows of a table indexed by time and by
 * the loaded state, and tick keeps the marker over the selected model.
 */
package app.core;

import app.core.Vector2;

public class LevelScreen extends BaseScene {

	public FlippedSpriteBatch batch;

	public PrefixSumBuffer curve;

	public FittedView stage;

	public ViewportCamera camera2;

	/**
	 * Frame offsets into the camera table for state 2, indexed by selectedIndex.
	 */
	public static final int[] modeBaseOffsets = new int[] { 40, 50, 60 };

	/**
	 * Frame offsets for states 3 and 4, indexed by selectedIndex; each leaves room for exactly 60
	 * frames, for example 70 to 129 for index 0.
	 */
	public static final int[] modeStepOffsets = new int[] { 70, 130, 190 };

	/**
	 * Draw order for tiles: the middle index 1 goes first, so tiles 0 and 2 are drawn over it.
	 */
	public static final int[] slotOrder = new int[] { 1, 0, 2 };

	/**
	 * Maps a selection index to its pulse and glow frame: 0 to 2, 1 to 1 and 2 to 3.
	 */
	public static final int[] slotColumns = new int[] { 2, 1, 3 };

	/**
	 * Resting tile position for each slot, set in init as (0,32), (80,24) and (160,32).
	 */
	public Vector2[] slotPoints;

	@Override
	public final void applyViewport(boolean fullscreen) {
		// Fullscreen uses the whole client size; otherwise the 3D view takes the left half,
		// matching setViewport.
		if (fullscreen) {
			ScaleUtils.applyMargins(0, 0, ServiceRegistry2.networkClient.width, ServiceRegistry2.networkClient.height);
		} else {
			ScaleUtils.applyMargins(0, 0, ServiceRegistry2.networkClient.width / 2, ServiceRegistry2.networkClient.height);
		}
	}

	@Override
	public final void tick() {
		// Keep the overlay marker above the selected model.
		if (this.selectedIndex > -1) {
			this.models[this.selectedIndex].transform.getTranslation(BaseScene.tmpVector);
			BaseScene.tmpVector.y += 0.18F;
			BaseScene.tmpVector.z -= 0.05F;
			// Only x and z are copied, which leaves translation.y to the bobbing tween started in
			// init.
			this.overlaySprite.translation.x = BaseScene.tmpVector.x;
			this.overlaySprite.translation.z = BaseScene.tmpVector.z;
			// tmpVector is shared scratch space, reused here as the direction the sprite faces.
			BaseScene.tmpVector.set(0, 0.5F, 1);
			this.overlaySprite.updateView(BaseScene.tmpVector, this.camera.up);
		}
		super.tick();
	}

	@Override
	public final void drawOverlay() {
		this.stage.applyViewport(true);
		this.batch.setProjectionMatrix(this.camera2.projectionView);
		this.batch.begin();
		for (final TextureRegion r : this.world.pulseFrames) {
			r.draw(this.batch);
		}
		for (final TextureRegion r : this.world.glowFrames) {
			r.draw(this.batch);
		}
		for (final int i : slotOrder) {
			this.world.tileFrames[i][1].draw(this.batch);
			this.world.tileFrames[i][0].draw(this.batch);
		}
		this.batch.flush();
		this.batch.end();
	}

	@Override
	public final int selectPage(int i) {
		final int selectionResult = super.selectPage(i);
		// A result of -2 returns at once, before any tweens are built.
		if (selectionResult == -2) {
			return -2;
		}
		this.pendingList = SceneBuilder21.create();
		this.pendingList.beginSequence();
		final int target = this.selectedIndex;
		// A negative previous index falls back to 0 so the lookups stay in range; the old tile is
		// faded, shrunk and moved back only when there was a real previous selection.
		final int oldIndex = selectionResult < 0 ? 0 : selectionResult;
		final TextureRegion[] oldHighlight = this.world.tileFrames[oldIndex];
		final TextureRegion[] nextHighlight = this.world.tileFrames[target];
		final int oldSlot = slotColumns[oldIndex];
		final int nextSlot = slotColumns[target];

		// The outer parallel group runs a sequence that fades in the new pulse and then the new
		// glow, alongside a group that fades out the old ones and moves both tiles.
		final SceneBuilder21 swap = SceneBuilder21.create();
		swap.beginParallel();
		swap.beginSequence();

		// Fade in next highlight.
		ListenerFactory ni = ListenerFactory.to(0.75F, 8, this.world.pulseFrames[nextSlot]);
		ni.targetValues[0] = 1;
		swap.push(ni);
		ni = ListenerFactory.to(0.1F, 8, this.world.glowFrames[nextSlot]);
		ni.targetValues[0] = 1;
		swap.push(ni);
		// Fade out old highlight.
		swap.end();
		swap.beginParallel();
		ni = ListenerFactory.to(0.75F, 8, this.world.pulseFrames[oldSlot]);
		ni.targetValues[0] = 0;
		swap.push(ni);
		ni = ListenerFactory.create(8, this.world.glowFrames[oldSlot]);
		ni.targetValues[0] = 0;
		swap.push(ni);

		// Shrink the old selection back to its slot.
		if (selectionResult > -1) {
			ni = ListenerFactory.to(0.75F, 8, oldHighlight[0]);
			ni.targetValues[0] = 0;
			swap.push(ni);
			ni = ListenerFactory.to(0.75F, 6, oldHighlight[0]);
			ni.setTarget(0.5F, 0.5F);
			swap.push(ni);
			ni = ListenerFactory.to(0.75F, 6, oldHighlight[1]);
			ni.setTarget(0.5F, 0.5F);
			swap.push(ni);
			ni = ListenerFactory.to(0.75F, 3, oldHighlight[0]);
			// Sends the old tile back to its resting spot at half scale, the scale init gave it;
			// index 2, for example, returns to (160,32).
			ni.setTarget(this.slotPoints[selectionResult].x, this.slotPoints[selectionResult].y);
			swap.push(ni);
			ni = ListenerFactory.to(0.75F, 3, oldHighlight[1]);
			ni.setTarget(this.slotPoints[selectionResult].x, this.slotPoints[selectionResult].y);
			swap.push(ni);
		}
		// Enlarge the new selection and raise it over the middle slot.
		ni = ListenerFactory.to(0.75F, 8, nextHighlight[0]);
		ni.targetValues[0] = 1;
		swap.push(ni);
		ni = ListenerFactory.to(0.75F, 6, nextHighlight[0]);
		ni.setTarget(1, 1);
		swap.push(ni);
		ni = ListenerFactory.to(0.75F, 6, nextHighlight[1]);
		ni.setTarget(1, 1);
		swap.push(ni);
		ni = ListenerFactory.to(0.75F, 3, nextHighlight[0]);
		// The chosen tile goes to full scale above the middle slot, at (80, 24 + 24) = (80, 48).
		ni.setTarget(this.slotPoints[1].x, this.slotPoints[1].y + 24F);
		swap.push(ni);
		ni = ListenerFactory.to(0.75F, 3, nextHighlight[1]);
		ni.setTarget(this.slotPoints[1].x, this.slotPoints[1].y + 24F);
		swap.push(ni);
		swap.end();
		// Finish swap sequence.
		swap.end();
		// The dispatcher runs only after the whole swap has finished, because both sit in one
		// sequence.
		this.pendingList.add(swap);
		this.pendingList.push(ListenerFactory.wrap(new ActionDispatcher(6, this)));
		this.pendingList.end();

		this.pendingList.start(AppState.gameLoop.tweens);
		return selectionResult;
	}

	@Override
	public final void onOpen() {
		ServiceRegistry2.soundPool.post(new ActionRunner4(this, 0));
	}

	@Override
	public final void render() {
		// The camera table is read at 40 rows per second of scene time, clamped by state. State 3
		// with selectedIndex 1 at 2 s gives min(80, 59) + 130 = 189.
		int i = (int) (this.time * 40F);
		switch (this.loaded) {
			case 0:
			case 1:
				i = Math.min(i, 40);
				break;
			case 2:
				i = Math.min(i, 9) + modeBaseOffsets[this.selectedIndex];
				break;
			case 3:
			case 4:
				i = Math.min(i, 59);
				if (i == 0) {
					// Fires while time * 40 still truncates to 0, that is within the first 25 ms,
					// with id 495, 498 or 501 depending on the selection.
					EffectUtils.sendDefaultEffect((short) (495 + 3 * this.selectedIndex));
				}
				// Setting loaded to 4 makes the facing message go out once, when the clip reaches
				// frame 59.
				if (i == 59 && this.loaded != 4) {
					this.loaded = 4;
					AppState.licenseState.sendFacing(this.kind, (byte) (1 + this.selectedIndex));
				}
				i += modeStepOffsets[this.selectedIndex];
				break;
		}
		// Rows 3 to 5 hold the position scaled by 64; rows 0 to 2 hold the angles.
		final float X = this.curve.getFloatAt(3, i) / 64F;
		final float Y = this.curve.getFloatAt(4, i) / 64F;
		final float Z = this.curve.getFloatAt(5, i) / 64F;
		final float angleX = this.curve.getFloatAt(0, i);
		final float angleY = this.curve.getFloatAt(1, i);
		final float angleZ = this.curve.getFloatAt(2, i);
		final PoseNode camera = this.camera;
		camera.near = 0.1F;
		camera.far = 200;
		camera.fieldOfView = 80;
		camera.spin = 0;
		camera.turnAngle = 0;
		// Direction and up are reset every frame, so the three axis turns start from the same
		// basis instead of adding to the previous frame's.
		camera.direction.set(0, 0, -1);
		camera.position.set(X, Y, Z);
		camera.up.setFrom(Vector32.Y);
		camera.translateDirection(Vector32.X, angleX);
		camera.translateDirection(Vector32.Y, angleY);
		camera.translateDirection(Vector32.Z, angleZ);
		camera.updateProjection(true);
		super.render();
	}

	@Override
	public final void setViewport(int width, int height) {
		// The 3D scene gets half the width, while the overlay stage is resized to the full size
		// and starts at x = halfWidth.
		final int halfWidth = width / 2;
		super.setViewport(halfWidth, height);
		this.stage.onResize(width, height);
		this.stage.screenX = halfWidth;
		this.camera2.setViewport(ServiceRegistry2.networkClient.width, ServiceRegistry2.networkClient.height, true);
		this.camera2.updateMatrices(true);
		this.batch.setProjectionMatrix(this.camera2.projectionView);
	}

	@Override
	public final void dispose() {
		super.dispose();
		this.batch.dispose();
	}

	@Override
	public void init() {
		super.init();
		this.batch = new FlippedSpriteBatch(256, ShaderStore.getInstance().spriteShader);
		this.camera2 = new ViewportCamera(ServiceRegistry2.networkClient.width, ServiceRegistry2.networkClient.height);
		this.camera2.zoom = 1F;
		this.stage = new FittedView(CurveTypes.EASE_OUT, 512, 256, this.camera2);
		if (this.world == null) {
			// The texture set is created only when none exists yet.
			this.world = new UiTextureSet(AppState.prefs.archive);
		}
		this.addModel(this.world.fontRegular);
		this.world.fontRegular.playAnimation("psel_s02", false, null);
		this.curve = this.world.paletteTable;

		this.models = new AnimModel[3];
		this.models[0] = this.world.fontBold;
		// The slot models are the set's model plus two copies, placed left, centre (set back in z)
		// and right.
		this.models[1] = this.models[0].copy();
		this.models[2] = this.world.fontBold.copy();
		this.models[0].transform.translate(-0.2F, 0.425F, 0.0225F);
		this.models[1].transform.translate(0.0F, 0.425F, -0.125F);
		this.models[2].transform.translate(0.2F, 0.425F, 0.0225F);

		this.slotPoints = new Vector2[3];
		int i;
		int j;
		int k;
		for (i = 0; i < 3; i++) {
			j = i * 80;
			// Slots sit 80 apart in x and the middle one is 8 lower in y. Every tile starts hidden
			// at half scale.
			k = i == 1 ? 24 : 32;
			for (final TextureRegion tile : this.world.tileFrames[i]) {
				tile.setPosition(j, k);
				tile.setAlpha(0F);
				tile.setScale(0.5F);
			}
			this.slotPoints[i] = new Vector2(j, k);
		}
		for (final TextureRegion p : this.world.pulseFrames) {
			p.setAlpha(0F);
		}
		for (final TextureRegion p : this.world.glowFrames) {
			p.setAlpha(0F);
		}
		this.overlaySprite = Sprite3D.fromRegion(new Frame2(this.world.mapTexture));
		this.overlaySprite.setUniformScale(0.00325F);
		this.overlaySprite.translation.y = 0.605F;

		// Endless bobbing of the overlay marker.
		final SceneBuilder21 selList = SceneBuilder21.create();
		selList.beginSequence();
		ListenerFactory ni = ListenerFactory.to(0.4F, 2, overlaySprite);
		// Both targets read translation.y before any tween has run, so the marker moves between
		// 0.605 and 0.655.
		ni.targetValues[0] = this.overlaySprite.translation.y + 0.05F;
		selList.push(ni);
		ni = ListenerFactory.to(0.4F, 2, this.overlaySprite);
		ni.targetValues[0] = this.overlaySprite.translation.y;
		selList.push(ni);
		selList.end();
		selList.repeat(9999999, 0F);

		selList.start(AppState.gameLoop.tweens);
		this.secondaryList = selList;

		this.pendingList = SceneBuilder21.create();
		this.pendingList.beginSequence();
		// Intro: pulse frame 0 fades in over 1 s, then frame 1 of all three tiles fades in
		// together over 0.6 s, then a 1 s pause, then the ActivityHolder callback.
		ni = ListenerFactory.to(1F, 8, this.world.pulseFrames[0]);
		ni.targetValues[0] = 1F;
		this.pendingList.push(ni);
		this.pendingList.beginParallel();
		ni = ListenerFactory.to(0.6F, 8, this.world.tileFrames[0][1]);
		ni.targetValues[0] = 1F;
		pendingList.push(ni);
		ni = ListenerFactory.to(0.6F, 8, this.world.tileFrames[1][1]);
		ni.targetValues[0] = 1F;
		pendingList.push(ni);
		ni = ListenerFactory.to(0.6F, 8, this.world.tileFrames[2][1]);
		ni.targetValues[0] = 1F;
		pendingList.push(ni);
		this.pendingList.end();
		this.pendingList.pushPause(1F);
		this.pendingList.end();
		this.pendingList.callback = new ActivityHolder(23, this);

		this.pendingList.start(AppState.gameLoop.tweens);
		for (final AnimModel model : this.models) {
			this.addModel(model);
		}
	}

	public LevelScreen(byte type) {
		super(type);
	}
}
